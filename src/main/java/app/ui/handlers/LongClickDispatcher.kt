package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A long press on a row hands the row's current position to the handler and consumes the press;
 * kind tells the list (0 chat rooms, 1 admin reports) and does not change what is done.
 */
class LongClickDispatcher(
    private val handler: (Int) -> Any?,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val position = holder.absoluteAdapterPosition
        if (position != RecyclerView.NO_POSITION) handler(position)
        return true
    }
}
