/*
 * Asks the user to confirm a chosen shop item: when invoked with the item's label and its value,
 * it puts the label into a message and shows an action dialog whose confirm button runs a
 * PurchaseDialogAction holding the host and that value.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R

class ConfirmPurchaseListener(
    val activity: ProfileActivity,
    val host: CreditShopCallback,
) : (String, Any?) -> Unit {
    override fun invoke(item: String, value: Any?) {
        val message = """
            پکیج '$item'
             فعال شود؟
        """.trimIndent()
        AppUiUtils.showActionDialog(
            activity,
            "فعال کن",
            "فعلا نه",
            null,
            "افزایش بازدید",
            message,
            null,
            PurchaseDialogAction(host, value),
            null,
            null,
            R.drawable.ic_creditcard,
            null
        ).show()
    }
}
