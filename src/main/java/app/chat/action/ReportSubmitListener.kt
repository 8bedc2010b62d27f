/*
 * Submits a report about a chat message from a bottom sheet. Outside read-only chats, the trimmed
 * reason must be at least 10 characters, or a dialog asks for more detail and nothing is sent. A
 * valid report disables the send button, shows progress, and enqueues ChatReport with a
 * ReportCallback that holds the dialog and activity.
 */
package app.chat.action

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.helper.SpamHelper
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.message.ChatMessage2
import reports.ReportCallback

class ReportSubmitListener(
    val input: EditText,
    val activity: ChatActivity,
    val sendButton: Button,
    val progressBar: ProgressBar,
    val dialog: BottomSheetDialog,
    val message: ChatMessage2
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        val text: String = input.text.toString().trim()
        if (text.length < 10 && !activity.isReadOnly) {
            AppUiUtils.showImageDialog(
                this.activity,
                "متوجه شدم",
                "گزارش",
                "توضیحات کاملتری از دلیل گزارش بفرستید!\n\nتوجه: توضیحاتی که نامرتبط باشن منجر به بسته شدن حساب شما خواهد شد.",
                null,
                R.drawable.ic_dialog_success
            ).show()
            return
        }
        sendButton.isEnabled = false
        progressBar.visibility = ProgressBar.VISIBLE
        // The input is sent as typed; trimming applies only to the length check above.
        ApiClient.getApiCalls(activity).ChatReport(
            this.activity.chatId,
            message.id,
            input.text.toString()
        )
            .enqueue(ReportCallback().also {
                it.dialog = dialog
                it.activity = activity
            })
        // In chats that are not read-only, the message's sender also goes to SpamHelper right
        // after enqueueing, without waiting for the server reply. The sender must be a
        // ChatHistory.Sender, or the cast throws.
        if (!this.activity.isReadOnly) {
            SpamHelper.onUserReported(
                this.activity,
                message.user as ChatHistory.Sender
            )
        }
    }
}
