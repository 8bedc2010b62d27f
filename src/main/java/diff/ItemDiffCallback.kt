package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.bs.doostino.app.model.ChatRoom

/**
 * Tells a paged list which rows stand for the same item: chat rooms by their id, anything else by
 * equality. kind is 1, the chat group search list, the only caller.
 */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ChatRoom && newItem is ChatRoom) oldItem._id == newItem._id else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
