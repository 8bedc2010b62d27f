/*
 * Handles the force-send button. A profile that is not VIP is routed to VipUpsellAction and
 * nothing is sent. For a VIP user, the send button is disabled and the input text goes through
 * ChatMessageForce for the current chat, with ForceSendCallback handling the reply and the dialog.
 */
package app.chat.action

import android.view.View
import android.widget.Button
import android.widget.EditText
import app.network2.ApiClient
import callbacks.ForceSendCallback
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.chat.ChatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class ForceSendListener(
    val activity: ChatActivity,
    val sendButton: Button,
    val input: EditText,
    val dialog: BottomSheetDialog
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        val profile = AppPrefs.getProfile(activity)
        if (!profile.isVIP) {
            activity.startAction(VipUpsellAction())
            return
        }
        sendButton.isEnabled = false
        val call =
            ApiClient.getApiCalls(activity)
                .ChatMessageForce(activity.chatId, null, input.text.toString())
        call.enqueue(ForceSendCallback(activity, dialog, false))
    }
}
