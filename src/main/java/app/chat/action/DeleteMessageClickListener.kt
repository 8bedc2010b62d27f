/*
 * Deletes a chat message on the server when its menu entry is clicked. The normal delete call is
 * built first and replaced by the admin variant when the stored profile is an admin. Either call
 * is queued asynchronously, and its result goes to MessageDeleteCallback together with the dialog.
 */
package app.chat.action

import android.view.View
import app.chatscreen.MessageDeleteCallback
import app.message.ChatMessage2
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.chat.ChatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.network2.ApiClient

class DeleteMessageClickListener(
    private val message: ChatMessage2,
    private val activity: ChatActivity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        ChatActivity.requestCode
        var call = ApiClient.getApiCalls(activity).DeleteChatMessage(message.id)
        if (AppPrefs.getProfile(activity).isAdmin)
            call = ApiClient.getApiCalls(activity).AdminDeleteChatMessage(message.id)
        call.enqueue(MessageDeleteCallback(activity, message, dialog))
    }
}
