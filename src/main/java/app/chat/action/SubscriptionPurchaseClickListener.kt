package app.chat.action

import android.view.View
import com.bs.doostino.app.PurchaseManager
import com.bs.doostino.app.Session
import com.bs.doostino.app.activity.chat.ChatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import gateway.GatewayLauncher

/**
 * Buys the adapter's selected package. It uses GatewayLauncher when the profile's "gateway" config
 * is "1", otherwise PurchaseManager.
 */
class SubscriptionPurchaseClickListener(
    val activity: ChatActivity,
    val dialog: BottomSheetDialog
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        PurchaseManager(this.activity)
        // Cached in Session before either payment path starts.
        Session.cachedPackage = activity.subsAdapter.selectedPackage
        if (Session.getProfile(activity)
                .getConfig("gateway") == "1"
        ) {
            GatewayLauncher(this.activity).launch(activity.subsAdapter.selectedPackage)
        } else {
            val purchase: PurchaseManager =
                PurchaseManager(this.activity)
            // userId is null when there is no other user.
            purchase.userId = if ((activity.otherUser != null)) activity.otherUser!!.id else null
            purchase.purchase(activity.subsAdapter.selectedPackage)
        }
        dialog.dismiss()
    }
}
