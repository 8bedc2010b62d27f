/*
 * Runs the first step of a two-request chain. After a successful response whose regular list is
 * non-null, it issues StorePackage with a subscription filter. It hands that list and the activity
 * to BillingSetupCallback, which merges both results. A failed call is only logged.
 */
package app.main.listeners

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.network2.ApiClient
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListCallback : Callback<PackageResponse> {

    private var activity: MainActivity? = null

    constructor(activity: MainActivity?) {
        this.activity = activity
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            val regular = response.body()!!.regular
            // With a null regular list, the second request is never sent and billing is not set
            // up.
            if (regular != null) {
                ApiClient.getApiCalls(activity!!).StorePackage(
                    "subscription", null, "true",
                    null, null, "ichat1"
                ).enqueue(BillingSetupCallback(regular, activity!!))
            }
        }
    }
}
