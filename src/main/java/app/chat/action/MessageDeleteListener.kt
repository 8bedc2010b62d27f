/*
 * Closes the message menu and passes the repository's copy of the selected message, looked up by
 * id, to ChatActivity.onMessageDeleted. The message must be a ChatHistory, or the cast throws.
 */
package app.chat.action

import android.view.View
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.message.ChatMessage2

class MessageDeleteListener(
    val message: ChatMessage2,
    val activity: ChatActivity,
    val dialog: BottomSheetDialog
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val activity = this.activity
        ChatActivity.onMessageDeleted(
            activity,
            activity.repository().findMessage((message as ChatHistory).id)
        )
    }
}
