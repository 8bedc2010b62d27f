package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.action.Function1

/**
 * A row tap: action runs with the holder's adapter position, read at click time. kind 0 is the
 * story likes row (LikeBinder).
 */
class ItemClickListener(
    private val action: Function1<Any?, Any>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke(holder.absoluteAdapterPosition)
    }
}
