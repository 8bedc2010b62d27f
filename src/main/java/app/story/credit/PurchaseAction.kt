package app.story.credit

import app.network2.ApiClient
import com.bs.doostino.app.model.CreditShopPackageResponse

class PurchaseAction(
    val callback: Any?,
    val pkg: Any?
) : f9.a_2 {

    /**
     * The purchase result is handled by PurchaseResponseCallback once the queued request returns.
     */
    override fun d(dialog: e9.a_2?) {

        val callback = callback as PackageListCallback
        val pkg = pkg as CreditShopPackageResponse.Package
        val activity = callback.activity
        ApiClient.getApiCalls(activity).creditShopPurchase(pkg._id)
            .enqueue(PurchaseResponseCallback(activity, pkg))
    }
}
