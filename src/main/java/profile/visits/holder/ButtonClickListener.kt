package profile.visits.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A button on a visitor row (VisitItemBinder): handler gets the clicked view and the row's
 * adapter position, read at click time. viewId is the button the listener was set on.
 */
class ButtonClickListener(
    private val handler: (View, Int) -> Unit,
    private val holder: RecyclerView.ViewHolder,
    private val viewId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        handler(v, holder.absoluteAdapterPosition)
    }
}
