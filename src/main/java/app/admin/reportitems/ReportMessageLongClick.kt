package app.admin.reportitems

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.databinding.ReportItemBinding

/**
 * A long press on a report's text copies the reported message, so the admin can quote it; a report
 * without a text message copies nothing.
 */
class ReportMessageLongClick(
    private val binding: ReportItemBinding,
    private val message: Any?
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val text = message as? String ?: return false
        val context = binding.root.context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("report", text))
        Toast.makeText(context, "کپی شد", Toast.LENGTH_SHORT).show()
        return true
    }
}
