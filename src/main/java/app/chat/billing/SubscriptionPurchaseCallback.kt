package app.chat.billing

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.PackageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The unblock packages for the other user of a chat: the first regular one is bought for that
 * user, to pay their fine. An empty list starts nothing.
 */
class SubscriptionPurchaseCallback(private val activity: ChatActivity) : Callback<PackageResponse> {

    override fun onResponse(call: Call<PackageResponse>, response: Response<PackageResponse>) {
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) return
        val p = response.body()?.regular?.takeIf { it.isNotEmpty() }?.get(0) ?: return
        AppPrefs.cachedPackage = p
        val billingHelper = BillingHelper(activity)
        billingHelper.userId = activity.otherUser?.id
        billingHelper.purchase(p)
    }

    override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
