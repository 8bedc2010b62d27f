/*
 * A single Kotlin-style callback that handles two admin actions, chosen by the kind given at
 * construction. Kind 0 treats the held activity as the avatars screen and the held object as a
 * user, and checks the avatar at the given index with "reject". Any other kind treats them as the
 * purchase screen and a purchase, and starts a profile request for that purchase's id. The
 * activity type must match the kind, or the casts throw ClassCastException.
 */
package app.admin.actions;

import kotlin.jvm.functions.Function1;

import zenleren.ProfileCallback;
import app.network2.ApiClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity;
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity;
import com.bs.doostino.app.model.AdminZenleRenResponse;
import com.bs.doostino.app.model.Users;

import kotlin.Unit;

public final class UserActionCallback implements Function1<Object, Object> {
    public final int kind;
    public final AppCompatActivity activity;
    public final Object user;

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects the reject path; every other value falls through to the profile request.
        switch (this.kind) {
            case 0: {
                AdminAvatarsActivity activity = (AdminAvatarsActivity) this.activity;
                Users.User user = (Users.User) this.user;
                int intValue = ((Integer) obj).intValue();
                int index = AdminAvatarsActivity.INITIAL_INDEX;
                activity.checkAvatar(intValue, user.getId(), "reject");
                return Unit.INSTANCE;
            }
            default: {
                ZenleRenActivity zenleRenActivity = (ZenleRenActivity) this.activity;
                ((Integer) obj).intValue();
                int numUnreadPurchase = ZenleRenActivity.DEFAULT_ZERO;
                // The request is queued asynchronously, so invoke returns before any response
                // arrives, and ProfileCallback handles the response on the purchase screen.
                ApiClient.getApiCalls(zenleRenActivity).profileUser(((AdminZenleRenResponse.Purchase) this.user).get_id()).enqueue(new ProfileCallback(zenleRenActivity));
                return Unit.INSTANCE;
            }
        }
    }

    public UserActionCallback(AppCompatActivity appCompatActivity, Object obj, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
        this.user = obj;
    }
}
