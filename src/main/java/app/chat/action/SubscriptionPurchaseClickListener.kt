package app.chat.action

import android.view.View
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.chat.ChatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import gateway.GatewayLauncher

/**
 * Buys the adapter's selected package. It uses GatewayLauncher when the profile's "gateway" config
 * is "1", otherwise BillingHelper.
 */
class SubscriptionPurchaseClickListener(
    val activity: ChatActivity,
    val dialog: BottomSheetDialog
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        BillingHelper(this.activity)
        // Cached in AppPrefs before either payment path starts.
        AppPrefs.cachedPackage = activity.subsAdapter.selectedPackage
        if (AppPrefs.getProfile(activity)
                .getConfig("gateway") == "1"
        ) {
            GatewayLauncher(this.activity).launch(activity.subsAdapter.selectedPackage)
        } else {
            val purchase: BillingHelper =
                BillingHelper(this.activity)
            // userId is null when there is no other user.
            purchase.userId = if ((activity.otherUser != null)) activity.otherUser!!.id else null
            purchase.purchase(activity.subsAdapter.selectedPackage)
        }
        dialog.dismiss()
    }
}
