/*
 * Handles the package list reply by taking the first regular package, caching it in AppPrefs, and
 * starting a purchase for it through the activity's BillingHelper. The helper is created lazily on
 * the activity and reused on later replies.
 */
package com.bs.doostino.app.activity.profile;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.BillingHelper;
import com.bs.doostino.app.model.PackageResponse;

import app.ui.listener.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PackageCallback implements Callback<PackageResponse> {
    public final ProfileStepActivity activity;

    public PackageCallback(ProfileStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<PackageResponse> call, Response<PackageResponse> response) {
        // An unsuccessful reply or an empty regular list leaves the purchase flow untouched.
        if (response.isSuccessful() && !response.body().getRegular().isEmpty()) {
            PackageResponse.Package purchase = AppPrefs.cachedPackage = response.body().getRegular().get(0);
            if (activity.draft == null) {
                activity.draft = new BillingHelper(activity, false);
            }
            BillingHelper billingHelper = activity.draft;
            String deviceId = AppUiUtils.getDeviceId(activity);
            // The callback is cleared and the device id is set before purchase, so both are in
            // place when the purchase begins.
            billingHelper.callback = null;
            billingHelper.deviceId = deviceId;
            billingHelper.purchase(purchase);
        }
    }

    @Override
    public final void onFailure(Call<PackageResponse> call, Throwable t) {
        // A network failure is only reported; no dialog is shown.
        ErrorReporter.getInstance().report(t);
    }
}
