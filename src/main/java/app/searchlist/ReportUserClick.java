/*
 * Dialog button handler that passes the menu's activity, the chosen user and its row position to
 * the static SearchListActivity.updateAdminProfile.
 */
package app.searchlist;

import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;

public final class ReportUserClick implements DialogButtonListener {
    public final int position;
    public final AdminActionMenu holder;
    public final Users.User user;

    public ReportUserClick(AdminActionMenu holder, Users.User user, int position) {
        this.holder = holder;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onButtonClick(final ActionEvent event) {
        SearchListActivity.updateAdminProfile(this.holder.activity, this.user, this.position);
    }
}
