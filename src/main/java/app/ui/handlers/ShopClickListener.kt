/*
 * Dispatches a click by action. 0 passes a BlogHeaderViewHolder position to an (Int) -> Unit
 * owner. 1 hands a package to a ShoppingAdapter.PackageAction owner. Any other value closes an
 * EasyPopup owner and opens a gift sheet for the ChatActivity payload. In that sheet, a
 * StorePackage request fills the list through SubscriptionsCallback, and the submit button gets a
 * SubscriptionPurchaseClickListener tied to the activity and the sheet.
 */
package app.ui.handlers

import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.chat.action.SubscriptionPurchaseClickListener
import app.chat.action.SubscriptionsCallback
import app.network2.ApiClient
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.shop.adapter.ShoppingAdapter
import com.bs.doostino.app.model.PackageResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// The action number selects which of the bundled click handlers this instance runs.
class ShopClickListener(private val owner: Any, private val action: Int, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (owner as (Int) -> Unit).invoke((payload as BlogHeaderViewHolder).absoluteAdapterPosition)
            1 -> (owner as ShoppingAdapter.PackageAction).invoke(payload as PackageResponse.Package)
            else -> (owner as EasyPopup).run {
                payload as ChatActivity

                // The popup closes before the market check, so it closes on both outcomes.
                dismiss()

                // A null market, or market.contains true for "friends", shows the install toast instead of
                // the sheet.
                if (payload.otherUser?.market == null || payload.otherUser?.market?.let { it.contains("friends") } == true) {
                    AppUiUtils.showToast(
                        payload,
                        "برای هدیه دادن به این کاربر برنامه فرندز رو نصب کنید و بعد اقدام به ارسال هدیه کنید",
                        Toast.LENGTH_LONG
                    )

                } else {
                    // Built on the activity itself, unlike the profile-sheet gift path, which uses
                    // the sheet's context.
                    val chargedialog = BottomSheetDialog(payload)
                    chargedialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    chargedialog.setContentView(R.layout.dialog_gift)
                    val giftsBtn: Button? = chargedialog.findViewById(R.id.transfer_submit_button)
                    val giftRecyclerView: RecyclerView? =
                        chargedialog.findViewById(R.id.gift_packs_recyclerview)
                    chargedialog.findViewById<View>(R.id.design_bottom_sheet)!!
                        .setBackgroundResource(android.R.color.transparent)
                    giftsBtn!!.setOnClickListener(SubscriptionPurchaseClickListener(payload, chargedialog))
                    // The list is asserted non-null once, and that same reference is what
                    // SubscriptionsCallback receives.
                    val giftList = giftRecyclerView!!
                    // The request is enqueued asynchronously and the sheet is shown right after,
                    // so the list can be empty until the reply arrives.
                    ApiClient.getApiCalls(payload).StorePackage(
                        "subscription", null, "true", null, null,
                        "ichat1"
                    ).enqueue(SubscriptionsCallback(payload, giftList))
                    chargedialog.show()

                }
            }
        }
    }
}
