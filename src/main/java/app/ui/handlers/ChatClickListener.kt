/*
 * Dispatches a click by action. One branch opens a profile sheet from the story viewer. Any other
 * unlisted value opens a coin transfer sheet for the chat partner. The transfer path sets a
 * minimum amount from the min_coin_transfer_count setting, with 30 replacing 0 and 1 for admins.
 * That number is written into the help text and passed to TransferClickListener together with the
 * input box, the dialog and the value 2.
 */
package app.ui.handlers

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.admin.transfer.holder.TransferViewHolder
import app.admin.transfer.TransferUserClickListener
import app.adminchat.TransferClickListener
import app.chat.ui.StoryClickAction
import androidx.recyclerview.widget.RecyclerView
import com.zyyoona7.popup.EasyPopup
import app.profile.ProfileBottomSheet
import databinding.ActivityStoryBinding
import app.story.credit.StoryDismissListener
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// The action number selects which of the bundled click handlers this instance runs.
class ChatClickListener(private val owner: Any, private val action: Int, private val payload: Any) : View.OnClickListener {
    /**
     * Actions 0 to 3 forward to owner; any other value runs the coin transfer with a EasyPopup
     * owner and a ChatActivity payload.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> (owner as StoryClickAction).invoke((payload as HeaderViewHolder).absoluteAdapterPosition)
            1 -> (owner as StoryViewActivity).run {
                payload as ActivityStoryBinding

                // user!! throws NullPointerException when the story activity holds no user.
                val profileDialog = ProfileBottomSheet(this, user!!)
                // The story progress is paused, and StoryDismissListener, built on this activity,
                // is attached to the profile sheet's dismissal.
                binding.storyProgress.pause()

                profileDialog.setOnDismissListener(StoryDismissListener(this))

            }

            2 -> (owner as (Int) -> Unit).invoke((payload as RecyclerView.ViewHolder).absoluteAdapterPosition)
            3 -> (owner as TransferUserClickListener).invoke((payload as TransferViewHolder).absoluteAdapterPosition)
            else -> (owner as EasyPopup).run {
                payload as ChatActivity

                // The popup is closed before the market check, so it closes whether the transfer
                // is refused or the sheet opens.
                dismiss()

                // This follows the profile path's rule: a null market, or market.contains true for
                // "friends", refuses with a toast.
                if (payload.otherUser?.market == null || payload.otherUser?.market?.let { it.contains("friends") } == true) {
                    AppUiUtils.showToast(
                        payload, "امکان انتقال سکه به اکانت فرندز نیست!\n\n" +
                                "فقط اشتراک ها و نشان طلایی و ... قابل هدیه دادن به اکانت فرندز می\u200cباشد.",
                        Toast.LENGTH_LONG
                    )

                } else {
                    // A setting of 0 becomes 30 and a setting of 50 stays 50. An admin profile
                    // then overrides either to 1.
                    var minTransferAllowed = myApplication.getSettingInt("min_coin_transfer_count")
                    if (minTransferAllowed == 0) minTransferAllowed = 30

                    // A null profile counts as non-admin and keeps the configured minimum.
                    val prefs = AppPrefs.getProfile(payload)
                    if (prefs?.isAdmin() == true) {
                        minTransferAllowed = 1
                    }

                    val chargedialog = BottomSheetDialog(payload)

                    chargedialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    chargedialog.setContentView(R.layout.dialog_transfer)
                    val sendBtn: Button? = chargedialog.findViewById(R.id.transfer_submit_button)
                    val transferBox: EditText? = chargedialog.findViewById(R.id.transfer_box)
                    // The help line shows the same number that TransferClickListener receives, so
                    // the displayed and passed minimums match.
                    val helpText: TextView = chargedialog.findViewById(R.id.help_text)!!
                    helpText.text = "توجه: حداقل تعداد مجاز برای انتقال $minTransferAllowed سکه است."
                    chargedialog.findViewById<View>(R.id.design_bottom_sheet)!!
                        .setBackgroundResource(android.R.color.transparent)

                    // This path passes 2 with the ChatActivity as first argument, where the
                    // profile-sheet transfer in DispatchClickListener passes 1 with the sheet.
                    sendBtn!!.setOnClickListener(
                        TransferClickListener(
                            payload,
                            transferBox!!,
                            minTransferAllowed, chargedialog, 2
                        )
                    )
                    chargedialog.show()

                }
            }
        }
    }
}
