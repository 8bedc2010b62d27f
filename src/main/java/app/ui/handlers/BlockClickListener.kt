/*
 * Routes a click to one of three handlers by action. 0 passes a BlogHeaderViewHolder's adapter
 * position to an (Int) -> Unit owner. 1 hands a package to a ShoppingAdapter.PackageAction2 owner.
 * Any other value treats owner as ChatActivity and payload as the EasyPopup to close. Since owner
 * and payload are untyped, a wrong pairing throws ClassCastException on the click, not at
 * construction.
 */
package app.ui.handlers

import android.view.View
import android.widget.Toast
import app.chat.billing.SubscriptionPurchaseCallback
import app.network2.ApiClient
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import com.bs.doostino.app.model.PackageResponse

// The action number selects which of the bundled click handlers this instance runs.
class BlockClickListener(private val owner: Any, private val action: Int, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The position is read when the click happens, so it reflects the holder's current
            // place and can be RecyclerView.NO_POSITION (-1) if the holder is unbound.
            0 -> (owner as (Int) -> Unit).invoke((payload as BlogHeaderViewHolder).absoluteAdapterPosition)
            1 -> (owner as ShoppingAdapter.PackageAction2).invoke(payload as PackageResponse.Package)
            else -> (owner as ChatActivity).run {
                payload as EasyPopup

                // A null market, or market.contains true for "friends", means the fine cannot be paid from
                // here.
                if (otherUser?.market == null || otherUser?.market?.let { it.contains("friends") } == true) {
                    AppUiUtils.showToast(
                        this, "برای پرداخت جریمه این کاربر برنامه فرندز رو نصب کنید و بعد اقدام به پرداخت کنید",
                        Toast.LENGTH_LONG
                    )
                } else {
                    // Only a deactivated or restricted user can have the block fine paid.
                    if (otherUser?.isActive() == false || otherUser?.isRestrict() == true) {
                        BillingHelper(this)
                        // isRestrict is checked first, so a user who is both restricted and
                        // inactive gets "temporary"; only an inactive, unrestricted user gets
                        // "permanent".
                        val subtype =
                            if (otherUser?.isRestrict() == true) "temporary" else "permanent"
                        // The request is enqueued asynchronously, and SubscriptionPurchaseCallback
                        // on this activity handles the reply.
                        ApiClient.getApiCalls(this).StorePackageBySubscribeType(
                            subtype, "unblock",
                            AppUiUtils.getDeviceId(this)
                        ).enqueue(SubscriptionPurchaseCallback(this))

                    } else
                        AppUiUtils.showInfoDialog(
                            this,
                            "بستن",
                            "پرداخت جریمه بلاک",
                            "این کاربر بلاک نیست و پرداخت جریمه بلاک فعلا مقدور نیست",
                            null, R.drawable.ic_shop_24px)
                }

                // Reached on every path of this branch, so the popup closes even when the request
                // is still pending.
                payload.dismiss()
            }
        }
    }
}
