/*
 * Dialog button handler that sends the admin avatar-deletion request for one user. The request is
 * queued asynchronously, and its callback carries the user and row position so the reply can
 * update that row.
 */
package app.searchlist;

import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;
import app.network2.ApiClient;

public final class AvatarDeleteClick implements DialogButtonListener {
    public final int position;
    public final AdminActionMenu holder;
    public final Users.User user;

    public AvatarDeleteClick(AdminActionMenu holder, Users.User user, int position) {
        this.holder = holder;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onButtonClick(final ActionEvent event) {
        final SearchListActivity activity = this.holder.activity;
        int i = SearchListActivity.REQUEST_CODE;
        // enqueue returns at once; the result is handled later by AvatarDeleteCallback.
        ApiClient.getApiCalls(activity).adminAvatarDelete(this.user.getId()).enqueue(new AvatarDeleteCallback(activity, this.user, this.position));
    }
}
