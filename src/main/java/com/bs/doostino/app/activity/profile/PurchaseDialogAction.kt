/*
 * Runs when the purchase dialog's confirm button is clicked: it casts the stored item to a
 * credit-shop package, sends a purchase request for its _id through ApiClient, and lets
 * CreditPurchaseCallback handle the reply using the host's activity and dialog.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.model.CreditShopPackageResponse
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient

class PurchaseDialogAction(
    val host: CreditShopCallback,
    val item: Any?,
) : DialogButtonListener {
    override fun onButtonClick(dialog: ActionEvent) {
        val creditPackage = item as CreditShopPackageResponse.Package
        ApiClient.getApiCalls(host.activity)
            .creditShopPurchase(creditPackage._id)
            .enqueue(
                CreditPurchaseCallback(
                    activity = host.activity,
                    creditPackage = creditPackage,
                    dialog = host.dialog
                )
            )
    }
}
