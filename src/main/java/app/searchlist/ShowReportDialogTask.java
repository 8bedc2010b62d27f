/*
 * Runnable that opens a profile sheet for a user unless one is already pending. The activity's
 * hintPending flag is the guard. DialogDismissListener resets it when the sheet closes.
 */
package app.searchlist;

import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;

import app.profile.ProfileBottomSheet;

public final class ShowReportDialogTask implements Runnable {
    public final AdminActionMenu holder;
    public final Users.User user;

    public ShowReportDialogTask(AdminActionMenu holder, Users.User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public final void run() {
        final SearchListActivity activity = this.holder.activity;
        if (!activity.hintPending) {
            // The flag is set before the sheet is built, so a second run that arrives while the
            // sheet is open is skipped.
            activity.hintPending = true;
            new ProfileBottomSheet(activity, this.user).setOnDismissListener(new DialogDismissListener(activity));
        }
    }
}
