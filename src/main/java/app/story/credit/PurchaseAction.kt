package app.story.credit

import app.network2.ApiClient
import com.adivery.sdk.u1_2
import com.bs.doostino.app.model.CreditShopPackageResponse
import x.C_2
import java.util.concurrent.atomic.AtomicReference

class PurchaseAction(
    val callback: Any?,
    val pkg: Any?
) : app.dialog.DialogButtonListener, l0.b_2.c_2 {

    /**
     * The purchase result is handled by PurchaseResponseCallback once the queued request returns.
     */
    override fun onButtonClick(dialog: app.dialog.ActionEvent?) {

        val callback = callback as PackageListCallback
        val pkg = pkg as CreditShopPackageResponse.Package
        val activity = callback.activity
        ApiClient.getApiCalls(activity).creditShopPurchase(pkg._id)
            .enqueue(PurchaseResponseCallback(activity, pkg))
    }

    /**
     * Reuses the same two fields with different types than onButtonClick(), so a mismatched pair throws
     * ClassCastException.
     */
    override fun e(completer: l0.b_2.a_2?): Any? {
        val flash = callback as C_2.g_2
        val reference = pkg as AtomicReference<*>
        r8.b_2.i().execute(u1_2(1, flash, reference, completer))
        return "OnScreenFlashStart"
    }
}
