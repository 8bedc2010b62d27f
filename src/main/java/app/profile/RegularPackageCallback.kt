/*
 * Starts a purchase after a package list arrives. When the reply passes isSuccessfulResponse and
 * the regular list is not empty, it takes the first package and caches it in
 * AppPrefs.cachedPackage. It then hands the package to a BillingHelper built on the host activity,
 * with the viewed profile's id as userId. Failures are only logged.
 */
package app.profile

import android.app.Activity
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegularPackageCallback(private val fragment: ProfileBottomSheet) : Callback<PackageResponse> {

    override fun onResponse(
        call: Call<PackageResponse>,
        response: Response<PackageResponse>
    ) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            // Only index 0 is used. A missing body, a missing list or an empty list gives null,
            // and no purchase is made.
            val p = response.body()?.regular?.takeIf { it.isNotEmpty() }?.get(0)

            if (p != null) {
                AppPrefs.cachedPackage = p
                // Throws if the host context is null or is not an Activity.
                val activityContext = fragment.hostContext as Activity
                val billingHelper = BillingHelper(activityContext)
                billingHelper.userId = fragment.profile?.id
                billingHelper.purchase(p)
            }
        }
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
