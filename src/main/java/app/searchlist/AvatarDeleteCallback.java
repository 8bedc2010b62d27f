/*
 * Receives the server's answer to an admin avatar deletion. A successful reply clears the user's
 * avatar fields, shows a toast and redraws the matching row. A transport failure is passed to the
 * error reporter and the activity's content is shown again. An unsuccessful HTTP status takes no
 * action.
 */
package app.searchlist;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.bs.doostino.app.model.Users;

import app.ui.listener.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AvatarDeleteCallback implements Callback<StatusResponse> {
    public final SearchListActivity activity;
    public final int position;
    public final Users.User user;

    public AvatarDeleteCallback(SearchListActivity activity, Users.User user, int position) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onFailure(final Call<StatusResponse> call, final Throwable t) {
        ErrorReporter.getInstance().report(t);
        this.activity.showContent(Boolean.TRUE);
    }

    @Override
    public final void onResponse(final Call<StatusResponse> call, final Response<StatusResponse> response) {
        if (response.isSuccessful()) {
            // All three avatar sizes are cleared so that no stored avatar value of any size is
            // left on the item when its row is rebound.
            this.user.setAvatar(null);
            this.user.setAvatar64(null);
            this.user.setAvatar256(null);
            AppUiUtils.showToast(this.activity, "\u062d\u0630\u0641 \u0622\u0648\u0627\u062a\u0627\u0631 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", 0);
            // Only the row at the stored position is refreshed, so that position must still be the
            // index of this user in the adapter when the reply arrives.
            this.activity.adapter.notifyItemChanged(this.position);
        }
    }
}
