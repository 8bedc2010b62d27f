/*
 * Retrofit callback for an account deletion request. It reports the outcome in an image dialog
 * shown through the held fragment. A confirmed success shows a success dialog with a button
 * listener. Any other response, and any network failure, shows an error dialog with a fixed title.
 */
package com.bs.doostino.app.activity.setting.fragment;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AccountDeleteCallback implements Callback<StatusResponse> {

    /**
     * The fragment supplies the context and strings for the dialogs, so it has to still be
     * attached when the response arrives; Fragment.getString throws otherwise.
     */
    public final Fragment fragment;

    public AccountDeleteCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        // A network failure shows the error dialog; the throwable is also recorded with Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(t);
        AppUiUtils.showImageDialog(fragment.getContext(), fragment.getString(R.string.title_opps), "\u062d\u0630\u0641 \u062d\u0633\u0627\u0628",
                t.getMessage(), null, R.drawable.ic_dialog_error).show();
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // Success needs three things: an HTTP 2xx status, a parsed body, and an operation equal to
        // "success". Putting the literal first keeps a null operation from throwing.
        if (response.isSuccessful() && response.body() != null && "success".equals(response.body().getOperation())) {
            // The success dialog's button listener is built from this callback and the number 5.
            AppUiUtils.showImageDialog(fragment.getContext(), fragment.getString(R.string.caption_ok),
                    fragment.getString(R.string.title_delete_account_success), fragment.getString(R.string.caption_have_nice_time),
                    new app.crashlytics.MultiTaskListener(this, 5), R.drawable.ic_success).show();
            return;
        }

        // A body exists only when the response parsed. For a non-2xx reply Retrofit normally
        // leaves body() null, so the dialog message is null.
        String error = (response.body() != null) ? response.body().getError() : null;
        AppUiUtils.showImageDialog(fragment.getContext(), fragment.getString(R.string.title_opps), "\u062d\u0630\u0641 \u062d\u0633\u0627\u0628",
                error, null, R.drawable.ic_dialog_error).show();

    }

}
