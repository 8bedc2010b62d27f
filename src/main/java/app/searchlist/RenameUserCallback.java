/*
 * Handles the reply to an admin rename of one user. On success the user's name is replaced
 * locally, a toast is shown and that row is refreshed. A transport failure only shows the
 * localized failure toast and is not sent to the error reporter. An unsuccessful status does
 * nothing.
 */
package app.searchlist;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.StatusResponse;
import com.bs.doostino.app.model.Users;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RenameUserCallback implements Callback<StatusResponse> {
    public final SearchListActivity activity;
    public final int position;
    public final Users.User user;

    public RenameUserCallback(SearchListActivity activity, Users.User user, int position) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onFailure(final Call<StatusResponse> call, final Throwable t) {
        AppUiUtils.showToast(this.activity, this.activity.getString(com.bs.doostino.app.R.string.failed), 0);
    }

    @Override
    public final void onResponse(final Call<StatusResponse> call, final Response<StatusResponse> response) {
        if (response.isSuccessful()) {
            // The name is set to a fixed literal on the client, not read from the reply, so the
            // row updates without fetching the user again.
            this.user.setName("\u06a9\u0627\u0631\u0628\u0631");
            AppUiUtils.showToast(this.activity, "\u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", 0);
            // Only the stored position is redrawn, so it must still point at this user.
            this.activity.adapter.notifyItemChanged(this.position);
        }
    }
}
