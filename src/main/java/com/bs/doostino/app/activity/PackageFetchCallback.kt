/*
 * Handles the package-list response. A failure is only logged. A successful response with at least
 * one regular package caches the first one in AppPrefs and starts its purchase through the splash
 * activity's BillingHelper, which is created on first use and reused afterwards.
 */
package com.bs.doostino.app.activity

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Network callback launching the billing flow after success.
 */
class PackageFetchCallback(
    private val activity: SplashActivity
) : Callback<PackageResponse?> {
    override fun onFailure(call: Call<PackageResponse?>?, error: Throwable) {
        ErrorLogger.log(call!!, "call", error,"t",error)
    }

    override fun onResponse(call: Call<PackageResponse?>?, response: Response<PackageResponse?>) {
        if (!CameraResultHelper.isSuccessfulResponse(call!!, "call",response,"response")) return
        // body() is taken as non-null once isSuccessfulResponse passed, and an empty regular list
        // does nothing.
        val packages = response.body()!!.regular
        if (packages.isNotEmpty()) {
            val selectedPackage = response.body()!!.regular[0]
            AppPrefs.cachedPackage = selectedPackage
            if (activity.dialog == null) activity.dialog = BillingHelper(activity)
            val billingDialog = activity.dialog
            if (billingDialog != null) {
                val deviceId = AppUiUtils.getDeviceId(activity)
                // The shared dialog's callback is cleared and its deviceId refreshed before
                // buying, because the same instance stays on the activity across calls.
                billingDialog.callback = null
                billingDialog.deviceId = deviceId
                billingDialog.purchase(selectedPackage)
            }
        }
    }
}
