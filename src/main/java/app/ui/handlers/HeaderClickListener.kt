package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a header row (kind 0) hands the row's current position to the handler. */
class HeaderClickListener(
    private val handler: (Int) -> Any?,
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        handler(holder.absoluteAdapterPosition)
    }
}
