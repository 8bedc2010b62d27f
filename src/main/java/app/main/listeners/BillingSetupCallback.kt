/*
 * Handles the second package request. On a successful response with a body, it appends the
 * returned regular packages to the ones it was built with and creates a BillingHelper and
 * SubscriptionConsumer for the combined list. It then either starts IabHelper setup or, when the
 * helper already holds one, queries inventory asynchronously. Request failures are only logged,
 * while setup failures show a dialog to the user.
 */
package app.main.listeners

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.R
import com.bs.doostino.app.SetupListenerWithCallback
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.myApplication
import ir.myket.billingclient.IabHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * packages holds the list from the earlier request and is placed first in the combined list.
 */
class BillingSetupCallback(
    private val packages: List<PackageResponse.Package>,
    private val activity: MainActivity
) : Callback<PackageResponse> {

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        // A failed response or a null body leaves billing untouched.
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            // Example: 2 packages passed in and 3 returned give 5 in that order. The same list
            // instance goes to both the consumer and the helper.
            val regularPackages = ArrayList<PackageResponse.Package>()
            regularPackages.addAll(packages)
            regularPackages.addAll(response.body()!!.regular!!)

            val billingHelper = BillingHelper(activity, true)
            val purchaseListener = SubscriptionConsumer(activity, billingHelper, regularPackages)
            billingHelper.packages = regularPackages

            // Setup runs only when the helper has no IabHelper. Otherwise an inventory query
            // reuses the existing one with the helper's inventoryListener.
            if (billingHelper.iabHelper == null) {
                billingHelper.iabHelper = IabHelper(
                    activity,
                    "MYKET_PUBLIC_KEY_PLACEHOLDER"
                )
                try {
                    // purchaseListener is passed into setup through SetupListenerWithCallback
                    // together with the helper.
                    billingHelper.iabHelper!!.startSetup(SetupListenerWithCallback(billingHelper, purchaseListener))
                } catch (e: SecurityException) {
                    // SecurityException is caught before the general Exception, since the broader
                    // handler would otherwise take it. Both show an image dialog with the app name
                    // and a shopping icon, but with different text.
                    AppUiUtils.showImageDialog(
                        activity,
                        myApplication.appContext.getString(R.string.app_name),
                        "پرداخت درون برنامه‌ای",
                        "اپلیکیشن باید بعد از نصب کافه مایکت بر روی دستگاه نصب شود تا امکان خرید درون برنامه ای فراهم باشد.",
                        null,
                        R.drawable.ic_shopping
                    )
                } catch (e: Exception) {
                    AppUiUtils.showImageDialog(
                        activity,
                        myApplication.appContext.getString(R.string.app_name),
                        "پرداخت درون برنامه‌ای",
                        "پاسخی از مایکت دریافت نشد.\nلطفا دوباره تلاش کنید.",
                        null,
                        R.drawable.ic_shopping
                    )
                }
            } else {
                try {
                    // Errors from the inventory query are swallowed, so no dialog appears on this
                    // path.
                    billingHelper.iabHelper!!.queryInventoryAsync(billingHelper.inventoryListener)
                } catch (e: Exception) {
                    //do nothing
                }
            }
        }
    }
}
