package roomlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A long press on a list row hands the row's adapter position to handler and consumes the press,
 * so no click follows. kind 0 is the admin chat rooms list, the only caller. A row no longer in
 * the adapter (NO_POSITION) is ignored.
 */
class LongClickHandler(
    val handler: (Int) -> Unit,
    val holder: RecyclerView.ViewHolder,
    val kind: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            handler(position)
        }
        return true
    }
}
