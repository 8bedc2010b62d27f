/*
 * Closes the current bottom sheet and then asks the activity to show the action list for the same
 * message, so the current sheet is gone before the new one opens.
 */
package app.chat.action

import android.view.View
import app.message.ChatMessage2
import com.bs.doostino.app.activity.chat.ChatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class MessageActionClickListener(
    private val message: ChatMessage2,
    private val activity: ChatActivity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        ChatActivity.showMessageActions(activity, message)
    }
}
