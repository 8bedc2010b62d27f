package gateway

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.PaymentZarrinResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pays for a package through the web payment gateway instead of the market's in-app billing; the
 * profile config "gateway" = "1" picks this path. The server opens a payment for the package and
 * answers with its page, which opens in the browser. The gateway comes back to the shop through
 * its deep link with result=success or result=fail (ShopActivity.onCreate).
 */
class GatewayLauncher(private val activity: Activity) {

    fun launch(pkg: PackageResponse.Package) {
        ApiClient.getApiCalls(activity).PaymentZarrin(pkg._id, activity.packageName)
            .enqueue(object : Callback<PaymentZarrinResponse> {
                override fun onResponse(call: Call<PaymentZarrinResponse>, response: Response<PaymentZarrinResponse>) {
                    val url = response.body()?.url
                    if (!response.isSuccessful || url.isNullOrEmpty()) {
                        fail()
                        return
                    }
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // No browser on the device.
                        fail()
                    }
                }

                override fun onFailure(call: Call<PaymentZarrinResponse>, t: Throwable) {
                    fail()
                }
            })
    }

    fun pay(pkg: PackageResponse.Package) = launch(pkg)

    private fun fail() {
        if (!activity.isFinishing) {
            AppUiUtils.showToast(activity, activity.getString(R.string.gateway_failed), Toast.LENGTH_LONG)
        }
    }
}
