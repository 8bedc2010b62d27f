/*
 * Copies a JSON string held by the chat screen to the system clipboard when a dialog button is
 * clicked.
 */
package app.chat.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.chat.ChatActivity
import app.dialog.ActionEvent

/**
 * Overrides DialogButtonListener
 */
class CopyJsonAction(private val activity: ChatActivity,
                     private val json: String,
) : DialogButtonListener {
    override fun onButtonClick(actionEvent: ActionEvent?) {
        val clipboardManager: ClipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the clipboard's current primary clip with plain text labelled "json"; the
        // actionEvent argument is not read.
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                "json",
                json
            )
        )
    }
}
