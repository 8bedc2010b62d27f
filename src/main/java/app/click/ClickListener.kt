package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row click passed on with the row's position at click time, so a recycled holder reports the
 * item it shows now. Kind 0 handlers take the clicked view and the position; every other kind
 * takes the position alone.
 */
class ClickListener(
    private val handler: Any,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        // A row that is being removed has no position any more.
        if (position == RecyclerView.NO_POSITION) return
        if (kind == 0) (handler as (View, Int) -> Unit).invoke(v, position)
        else (handler as (Any?) -> Any?).invoke(position)
    }
}
