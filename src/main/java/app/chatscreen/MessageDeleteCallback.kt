/*
 * Retrofit callback for a chat message deletion. The sheet closes on every outcome, an HTTP
 * success passes the message to ChatActivity.onMessageDeleted, and a failed call goes to
 * reportError.
 */
package app.chatscreen

import app.admin.actions.reportError
import app.message.ChatMessage2
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Once the server deletes the message, it leaves the list and the actions sheet closes. */
class MessageDeleteCallback(
    private val activity: ChatActivity,
    private val message: ChatMessage2,
    private val dialog: BottomSheetDialog
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        dialog.dismiss()
        // The body is not checked. The cast yields null when the message is not a ChatHistory.
        if (response.isSuccessful) ChatActivity.onMessageDeleted(activity, message as? ChatHistory)
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        dialog.dismiss()
        t.reportError()
    }
}
