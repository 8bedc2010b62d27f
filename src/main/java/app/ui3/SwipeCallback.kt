package app.ui3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R

/**
 * Swipe a list row to either side to act on it: the row slides over a coloured background, comes
 * back into place, and onSwiped gets its adapter position. Whatever the action removes is removed
 * by the listener once the server agrees.
 */
class SwipeCallback(context: Context, val onSwiped: (Int) -> Unit) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /** A row action keyed by position, as the swipe-to-delete screens implement it. */
    interface ItemActionListener {
        fun onItemClicked(position: Int)
    }

    interface OnItemActionListener {
        fun onItemAction(position: Int)
    }

    constructor(context: Context, listener: ItemActionListener) : this(context, { listener.onItemClicked(it) })

    constructor(context: Context, listener: OnItemActionListener) : this(context, { listener.onItemAction(it) })

    constructor(context: Context, listener: ItemRemovedListener) : this(context, { listener.onItemRemoved(it) })

    val background = Paint().apply { color = ContextCompat.getColor(context, R.color.swipe_background) }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        viewHolder.bindingAdapter?.notifyItemChanged(position)
        onSwiped(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        if (dX > 0) {
            c.drawRect(item.left.toFloat(), item.top.toFloat(), item.left + dX, item.bottom.toFloat(), background)
        } else if (dX < 0) {
            c.drawRect(item.right + dX, item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat(), background)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
