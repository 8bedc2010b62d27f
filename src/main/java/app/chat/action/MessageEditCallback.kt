/*
 * Retrofit callback for a message edit request. The sheet closes on every outcome, only an HTTP
 * success updates the message's row, and a failed call goes to reportError.
 */
package app.chat.action

import app.admin.actions.reportError
import app.message.ChatMessage2
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Once the server takes the edit, the message shows its new text and the edit sheet closes. */
class MessageEditCallback(
    private val activity: ChatActivity,
    private val message: ChatMessage2,
    private val dialog: BottomSheetDialog
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // Dismissed before the status check, so an HTTP error also closes the sheet.
        dialog.dismiss()
        // The response body is not read. A ChatMessage2 that is not a ChatHistory leaves the
        // adapter untouched.
        if (response.isSuccessful) (message as? ChatHistory)?.let { activity.chatAdapter.update(it) }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        dialog.dismiss()
        t.reportError()
    }
}
