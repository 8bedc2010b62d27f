/*
 * Handles the reply to a user report. Success shows a confirmation toast. A transport failure is
 * reported and the activity's content is shown again. Only the activity is kept, because no list
 * row is changed.
 */
package app.searchlist;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.StatusResponse;

import app.ui.listener.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportSentCallback implements Callback<StatusResponse> {
    public final SearchListActivity activity;

    public ReportSentCallback(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Call<StatusResponse> call, final Throwable t) {
        ErrorReporter.getInstance().report(t);
        this.activity.showContent(Boolean.TRUE);
    }

    @Override
    public final void onResponse(final Call<StatusResponse> call, final Response<StatusResponse> response) {
        // An unsuccessful status shows no toast.
        if (response.isSuccessful()) {
            AppUiUtils.showToast(this.activity, "\u06af\u0632\u0627\u0631\u0634 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f", 0);
        }
    }
}
