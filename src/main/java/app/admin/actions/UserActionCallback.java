package app.admin.actions;

import Ca.l_2;

import zenleren.ProfileCallback;
import app.network2.ApiClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity;
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity;
import com.bs.doostino.app.model.AdminZenleRenResponse;
import com.bs.doostino.app.model.Users;

import oa.n_2;

/**
 * Kind 0 rejects an avatar; any other kind requests a market user's profile.
 */
public final class UserActionCallback implements l_2 {
    public final int kind;
    public final AppCompatActivity activity;
    public final Object user;

    @Override
    public final Object invoke(Object obj) {
        // The casts in each branch fail with ClassCastException if activity and user do not match
        // the kind.
        switch (this.kind) {
            case 0: {
                AdminAvatarsActivity activity = (AdminAvatarsActivity) this.activity;
                Users.User user = (Users.User) this.user;
                int intValue = ((Integer) obj).intValue();
                int index = AdminAvatarsActivity.INITIAL_INDEX;
                activity.checkAvatar(intValue, user.getId(), "reject");
                return n_2.a;
            }
            default: {
                ZenleRenActivity zenleRenActivity = (ZenleRenActivity) this.activity;
                ((Integer) obj).intValue();
                int numUnreadPurchase = ZenleRenActivity.DEFAULT_ZERO;
                // The request runs asynchronously; its result is handled by ProfileCallback.
                ApiClient.getApiCalls(zenleRenActivity).profileUser(((AdminZenleRenResponse.Purchase) this.user).get_id()).enqueue(new ProfileCallback(zenleRenActivity));
                return n_2.a;
            }
        }
    }

    public UserActionCallback(AppCompatActivity appCompatActivity, Object obj, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
        this.user = obj;
    }
}
