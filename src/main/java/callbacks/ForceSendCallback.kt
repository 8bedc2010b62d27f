package callbacks

import app.admin.actions.reportError
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a force-sent message: on success the sheet closes and the chat reloads to show
 * it; finish also closes the chat screen. A refusal shows the server's message.
 */
class ForceSendCallback(
    private val activity: ChatActivity,
    private val dialog: BottomSheetDialog,
    private val finish: Boolean
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful) {
            dialog.dismiss()
            if (finish) activity.finish() else activity.reloadChat()
        } else {
            AppUiUtils.showToast(activity, "پیام ارسال نشد!", 0)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.reportError()
    }
}
