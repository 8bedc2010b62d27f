/*
 * Handles the result of a profile request started from the search list. A successful reply opens a
 * ProfileBottomSheet for the returned user. An unsuccessful status is passed, with the original
 * request, to the activity's showResponse. A transport failure is reported and the activity's
 * content is shown again.
 */
package app.searchlist;

import com.bs.doostino.app.activity.BaseActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.ProfileResponse;

import app.profile.ProfileBottomSheet;
import app.ui.listener.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileCallback implements Callback<ProfileResponse> {
    public final SearchListActivity activity;

    public ProfileCallback(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Call<ProfileResponse> call, final Throwable t) {
        ErrorReporter.getInstance().report(t);
        this.activity.showContent(Boolean.TRUE);
    }

    @Override
    public final void onResponse(final Call<ProfileResponse> call, final Response<ProfileResponse> response) {
        final BaseActivity activity = this.activity;
        if (response.isSuccessful()) {
            // The sheet is built from the user inside the response body; no reference to it is
            // kept here.
            new ProfileBottomSheet(activity, response.body().getUser());
        }
        else {
            // call.request() lets showResponse see which request produced the error status.
            activity.showResponse(Boolean.FALSE, response, call.request());
        }
    }
}
