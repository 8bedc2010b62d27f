package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R
import com.bs.doostino.app.adapter.`ChatRoomListAdapter$RoomViewHolder`

/**
 * One chat room row of the chat lists (row_last_chat), shown by the room holder it extends. The
 * row's listeners get the holder's adapter position, not the room, and are set again on every bind.
 */
class ChatRoomViewHolder(itemView: View) : `ChatRoomListAdapter$RoomViewHolder`(itemView) {

    /** A tap on the row passes its current adapter position; a row no longer in the list is ignored. */
    fun setItemClickListener(listener: (Int) -> Any?) {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener(position)
        }
    }

    /** Same as [setItemClickListener] for one child view. A row layout without that view is left alone. */
    fun setViewClickListener(viewId: Int, listener: (Int) -> Any?) {
        itemView.findViewById<View>(viewId)?.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener(position)
        }
    }

    object Factory {
        /** The row is inflated against the parent for its layout params but not attached. */
        @JvmStatic
        fun create(parent: ViewGroup): ChatRoomViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_last_chat, parent, false)
            return ChatRoomViewHolder(view)
        }
    }
}
