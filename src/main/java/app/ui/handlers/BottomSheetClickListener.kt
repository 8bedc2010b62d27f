/*
 * Dispatches a click by action. 0 and 1 pass an adapter position to an (Int) -> Unit owner, taken
 * from an ItemViewHolder or from any RecyclerView.ViewHolder. Any other value closes the popup
 * held in a Ref.ObjectRef owner and then either opens a gift sheet for the ProfileBottomSheet
 * payload or shows a refusal toast. In the gift sheet, the submit button is bound to a
 * SubscribeClickListener for the sheet and profile, and payload.loadSubscriptionPlans fills the
 * plan list.
 */
package app.ui.handlers

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.zyyoona7.popup.EasyPopup
import app.profile.SubscribeClickListener
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

// The action number selects which of the bundled click handlers this instance runs.
class BottomSheetClickListener(private val owner: Any, private val action: Int, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (owner as (Int) -> Unit).invoke((payload as ItemViewHolder).absoluteAdapterPosition)
            1 -> (owner as (Int) -> Unit).invoke((payload as RecyclerView.ViewHolder).absoluteAdapterPosition)
            else -> (owner as Ref.ObjectRef<EasyPopup?>).run {
                payload as ProfileBottomSheet

                // A null element means nothing is dismissed, but the market check still runs.
                element?.dismiss()

                // The gift sheet opens only for a non-null market where market.contains with "friends" is
                // not true, the exact inverse of the transfer refusal rule.
                if (payload.profile?.market != null && payload.profile?.market?.let { it.contains("friends") } != true) {
                    val chargedialog = BottomSheetDialog(payload.context)
                    // Makes the sheet open fully expanded rather than at its peek height.
                    chargedialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    chargedialog.setContentView(R.layout.dialog_gift)
                    val giftsBtn: Button? = chargedialog.findViewById(R.id.transfer_submit_button)
                    val giftRecyclerView: RecyclerView? =
                        chargedialog.findViewById(R.id.gift_packs_recyclerview)
                    // The design_bottom_sheet container is made transparent so the layout's own
                    // background shows; the !! throws if that view is absent.
                    chargedialog.findViewById<View>(R.id.design_bottom_sheet)!!
                        .setBackgroundResource(android.R.color.transparent)
                    giftsBtn!!.setOnClickListener(
                        SubscribeClickListener(
                            chargedialog, payload
                        )
                    )
                    // The plan list is handed to the profile sheet before the dialog is shown.
                    payload.loadSubscriptionPlans(giftRecyclerView!!)
                    chargedialog.show()

                } else {
                    // ownerContext must be an Activity, or this cast throws before the toast
                    // appears.
                    val mainActivity = payload.ownerContext as Activity
                    AppUiUtils.showToast(
                        mainActivity,
                        "برای هدیه دادن به این کاربر برنامه فرندز رو نصب کنید و بعد اقدام به ارسال هدیه کنید",
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }
}
