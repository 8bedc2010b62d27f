/*
 * Starts a purchase of the first regular package the server returns. Once isSuccessfulResponse
 * passes and the regular list is non-empty, it caches that package in AppPrefs. It creates the
 * activity's BillingHelper on first use, clears its callback and sets its deviceId, then calls
 * purchase. An empty list does nothing.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.model.PackageResponse
import app.domaincheck.CameraResultHelper.Companion.isSuccessfulResponse
import app.click.ErrorLogger.Companion.logError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageLoadCallback(private val activity: ProfileActivity) :
    Callback<PackageResponse> {
    override fun onFailure(call: Call<PackageResponse>, throwable: Throwable) {
        logError(call, "call", throwable, "t", throwable)
    }

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        if (!isSuccessfulResponse(call, "call", response, "response")) return
        if (response.body()!!.regular.isNotEmpty()) {
            val packageResponse = response.body()!!.regular[0]
            AppPrefs.cachedPackage = packageResponse
            // An existing BillingHelper is reused, so only the first load creates one.
            if (activity.profileTracker == null) activity.profileTracker = BillingHelper(activity)
            activity.profileTracker?.let {
                val deviceId = AppUiUtils.getDeviceId(activity)
                it.callback = null
                it.deviceId = deviceId
                it.purchase(packageResponse)
            }
        }
    }
}
