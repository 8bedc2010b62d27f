package diff

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.Function2
import app.ui.handlers.RadioViewHolder
import com.bs.doostino.app.R
import com.bs.doostino.app.model.ChatRoom

/**
 * Tells a paged list which rows stand for the same item: chat rooms by their id, anything else by
 * equality. kind is 1, the chat group search list, the only caller. That list also takes it as its
 * row factory.
 */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>(),
    Function2<ViewGroup, Int, RadioViewHolder>, (ViewGroup, Int) -> RadioViewHolder {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ChatRoom && newItem is ChatRoom) oldItem._id == newItem._id else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * A region row: the mark that RadioViewHolder checks and highlights (enemyRadio), then the
     * label that RegionItemBinder fills and listens on (lbl). The view type is not used.
     */
    override fun apply(p1: ViewGroup, p2: Int): RadioViewHolder {
        val context = p1.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val mark = RadioButton(context)
        mark.id = R.id.enemyRadio
        mark.isClickable = false
        row.addView(mark)
        val label = RadioButton(context)
        label.id = R.id.lbl
        label.buttonDrawable = null
        row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return RadioViewHolder(row)
    }

    override fun invoke(p1: ViewGroup, p2: Int): RadioViewHolder = apply(p1, p2)
}
