package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A long press on a header row hands the row's current position to the handler. */
class HeaderLongClickListener(
    private val handler: (Any?) -> Unit,
    private val holder: RecyclerView.ViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        handler(holder.absoluteAdapterPosition)
        return true
    }
}
