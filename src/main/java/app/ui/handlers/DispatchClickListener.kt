/*
 * Dispatches a click by action. 0 forwards an EmptyViewHolder position to a PackageSelectHandler.
 * 1 types a passcode key into a PasscodeView. 2 runs the coin transfer for a ProfileBottomSheet.
 * Any other value forwards a RecyclerView.ViewHolder position to an ItemActionHandler. The
 * transfer branch follows ChatClickListener's, except that it takes its context from the sheet and
 * passes 1 as TransferClickListener's last argument.
 */
package app.ui.handlers

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.adminchat.TransferClickListener
import com.zyyoona7.popup.EasyPopup
import app.privatechats.ui.ItemActionHandler
import app.profile.ProfileBottomSheet
import app.task.RunnableDispatch
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.PackageSelectHandler
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.widgets.PasscodeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

// The action number selects which of the bundled click handlers this instance runs.
class DispatchClickListener(private val owner: Any, private val action: Int, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (owner as PackageSelectHandler).invoke((payload as EmptyViewHolder).absoluteAdapterPosition)
            1 -> (owner as PasscodeView).run {
                payload as String
                // Once four characters are entered, further taps do nothing: no append, no dot
                // update and no second delayed post.
                if (passcodeInput.length < 4) {
                    // With "123" entered, a tap of "4" gives "1234", updates the dots and then
                    // meets the equality check below.
                    passcodeInput.append(payload)
                    updateDots()

                    // The task is posted only on the tap that reaches exactly four. A
                    // multi-character payload that jumps from 3 to 5 posts nothing.
                    if (passcodeInput.length == 4)
                        // RunnableDispatch receives this view and action 1, and it runs 200 ms
                        // later on the main looper, after updateDots has handled the fourth
                        // character.
                        Handler(Looper.getMainLooper())
                            .postDelayed(RunnableDispatch(this, action), 200)
                }
            }

            2 -> (owner as Ref.ObjectRef<EasyPopup?>).run {
                payload as ProfileBottomSheet

                // A null element skips the dismissal, but the check below still runs.
                element?.dismiss()

                // A null market, or a true result from market.contains with "friends", refuses the transfer
                // with a toast.
                if (payload.profile?.market == null || payload.profile?.market?.let { it.contains("friends") } == true) {
                    // ownerContext must be an Activity, or the cast throws before any toast
                    // appears.
                    val mainActivity = payload.ownerContext as Activity
                    AppUiUtils.showToast(
                        mainActivity, "امکان انتقال سکه به اکانت فرندز نیست!\n\n" +
                                "فقط اشتراک ها و نشان طلایی و ... قابل هدیه دادن به اکانت فرندز می\u200cباشد.",
                        Toast.LENGTH_LONG
                    )
                } else {
                    // For example, a setting of 0 becomes 30 and a setting of 45 stays 45; admins
                    // then get 1 regardless.
                    var minTransferAllowed = myApplication.getSettingInt("min_coin_transfer_count")
                    if (minTransferAllowed == 0) minTransferAllowed = 30

                    // The admin lookup uses the sheet's context, and a null profile keeps the
                    // configured minimum.
                    val prefs = AppPrefs.getProfile(payload.context)
                    if (prefs?.isAdmin() == true) {
                        minTransferAllowed = 1
                    }

                    val chargedialog = BottomSheetDialog(payload.context)

                    chargedialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    chargedialog.setContentView(R.layout.dialog_transfer)
                    val sendBtn: Button? = chargedialog.findViewById(R.id.transfer_submit_button)
                    val transferBox: EditText? = chargedialog.findViewById(R.id.transfer_box)
                    val helpText: TextView = chargedialog.findViewById(R.id.help_text)!!
                    helpText.text = "توجه: حداقل تعداد مجاز برای انتقال $minTransferAllowed سکه است."
                    chargedialog.findViewById<View>(R.id.design_bottom_sheet)!!
                        .setBackgroundResource(android.R.color.transparent)

                    // The trailing 1 separates this path from the chat-screen transfer, which
                    // passes 2 and the ChatActivity.
                    sendBtn!!.setOnClickListener(
                        TransferClickListener(
                            payload,
                            transferBox!!,
                            minTransferAllowed,
                            chargedialog, 1
                        )
                    )
                    chargedialog.show()

                }
            }
            else -> (owner as ItemActionHandler).invoke((payload as RecyclerView.ViewHolder).absoluteAdapterPosition)
        }
    }
}
