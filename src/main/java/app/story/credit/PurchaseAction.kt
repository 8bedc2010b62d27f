/*
 * Runs when the confirmation dialog's button is pressed: it sends the purchase request for the
 * chosen package and hands the reply to PurchaseResponseCallback, reaching the activity through
 * the stored PackageListCallback.
 */
package app.story.credit

import app.network2.ApiClient
import com.bs.doostino.app.model.CreditShopPackageResponse

class PurchaseAction(
    val callback: Any?,
    val pkg: Any?
) : app.dialog.DialogButtonListener {

    override fun onButtonClick(dialog: app.dialog.ActionEvent?) {

        // Both fields are Any?, so these casts throw ClassCastException if the wrong objects were
        // passed in.
        val callback = callback as PackageListCallback
        val pkg = pkg as CreditShopPackageResponse.Package
        val activity = callback.activity
        ApiClient.getApiCalls(activity).creditShopPurchase(pkg._id)
            .enqueue(PurchaseResponseCallback(activity, pkg))
    }
}
