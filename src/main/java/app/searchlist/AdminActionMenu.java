/*
 * Shows a moderation dialog for one search-result user, only when the locally stored profile is an
 * admin. Each of the three button listeners gets the same menu, user and list position, so
 * whichever action runs can call the server and then refresh that one row.
 */
package app.searchlist;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.R;

import app.dialog.ActionEvent;

public final class AdminActionMenu {
    public final SearchListActivity activity;

    public AdminActionMenu(SearchListActivity activity) {
        this.activity = activity;
    }

    public final void showAdminMenu(final Users.User user, final int n) {
        final SearchListActivity activity = this.activity;
        // The admin flag is read from stored preferences on every call; for a non-admin nothing is
        // shown and no listener is built.
        if (AppPrefs.getProfile(activity).isAdmin()) {
            final ActionEvent dialog = AppUiUtils.showActionDialog(activity, "گزارش پروفایل", "حذف اسم", "حذف عکس", "گزارش یا حذف", "انتخاب کنید", null, new DeferredAction(this, user, n), new ReportUserClick(this, user, n), new AvatarDeleteClick(this, user, n), 2131231133, null);
            dialog.dialog.setCancelable(true);
            // The red selector is applied to the dialog's action button before show() is called.
            dialog.actionButton.setBackgroundResource(R.drawable.btn_natural_red_selector);
            dialog.show();
        }
    }
}
