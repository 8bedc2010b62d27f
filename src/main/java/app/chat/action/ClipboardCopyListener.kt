/*
 * Copies a chat message's text to the system clipboard from the message's bottom-sheet menu,
 * dismissing the sheet first and confirming with a short toast.
 */
package app.chat.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.message.ChatMessage2

class ClipboardCopyListener(
    val message: ChatMessage2,
    val activity: ChatActivity,
    val dialog: BottomSheetDialog
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The message must be a ChatHistory at runtime, or the cast throws ClassCastException;
        // "message" is only the clip's label.
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "message",
                (message as ChatHistory).text
            )
        )
        Toast.makeText(activity, "متن کپی شد.", Toast.LENGTH_SHORT).show()
    }
}
