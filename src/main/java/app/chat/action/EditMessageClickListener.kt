/*
 * Saves an edited chat message. The text field's contents are written into the message object
 * before the request is sent, so the local copy holds the new text whatever the server answers.
 * The activity's adminMode flag picks the admin or the normal edit endpoint, and the queued result
 * goes to MessageEditCallback with the dialog.
 */
package app.chat.action

import android.view.View
import android.widget.EditText
import app.message.ChatMessage2
import app.network2.ApiClient
import com.bs.doostino.app.activity.chat.ChatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

class EditMessageClickListener(
    private val message: ChatMessage2,
    private val input: EditText,
    private val activity: ChatActivity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        message.text = input.text.toString()
        val call = if (activity.adminMode)
            ApiClient.getApiCalls(activity).AdminMessageEdit(message.id, message.text)
        else
            ApiClient.getApiCalls(activity).ChatMessageEdit(message.id, message.text)
        call.enqueue(MessageEditCallback(activity, message, dialog))
    }
}
