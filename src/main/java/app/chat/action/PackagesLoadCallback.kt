/*
 * Handles the package list response by buying the first regular package. Failures are logged,
 * responses rejected by the success check are dropped, and an empty regular list does nothing. The
 * chosen package is cached in AppPrefs before payment. The profile's "gateway" config picks
 * GatewayPurchase when it is "1", otherwise PurchaseManager.
 */
package app.chat.action

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.PurchaseManager
import com.bs.doostino.app.AppPrefs as Session
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.PackageResponse
import gateway.GatewayPurchase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackagesLoadCallback(
    val activity: ChatActivity
) : Callback<PackageResponse> {
    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) return
        if (response.body()!!.regular.isNotEmpty()) {
            val pkg: PackageResponse.Package = response.body()!!.regular[0]
            Session.cachedPackage = pkg
            if (Session.getProfile(activity)
                    .getConfig("gateway") == "1"
            ) {
                GatewayPurchase(activity).pay(pkg)
            } else {
                val purchase: PurchaseManager =
                    PurchaseManager(activity)
                // userId stays null when the activity has no other user.
                purchase.userId = if ((activity.otherUser != null)) activity.otherUser!!.id else null
                purchase.purchase(pkg)
            }
        }
    }
}
