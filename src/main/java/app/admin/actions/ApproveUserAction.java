/*
 * Turns a boxed avatar index into a call that asks the admin avatars screen to check that avatar
 * for the held user with the "approve" action, and returns Kotlin's Unit.
 */
package app.admin.actions;

import kotlin.jvm.functions.Function1;

import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity;
import com.bs.doostino.app.model.Users;

import kotlin.Unit;

public final class ApproveUserAction implements Function1<Object, Object> {
    public final AdminAvatarsActivity activity;
    public final Users.User user;

    public ApproveUserAction(AdminAvatarsActivity activity, Users.User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer, or the cast throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        int index = AdminAvatarsActivity.INITIAL_INDEX;
        this.activity.checkAvatar(intValue, this.user.getId(), "approve");
        return Unit.INSTANCE;
    }
}
