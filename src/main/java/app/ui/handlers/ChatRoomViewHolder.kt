package app.ui.handlers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.ChatRoom

/**
 * One chat room row: the avatar, the name, the last message, the unread count and the state of
 * the other member. Private rooms show their first member; group rooms show their own topic and
 * avatar. The row's listeners get the holder's adapter position, not the room, and are set again
 * on every bind.
 */
class ChatRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(room: ChatRoom) {
        val avatar = itemView.findViewById<ImageView>(R.id.imgAvatar)
        val name = itemView.findViewById<TextView>(R.id.txtName)
        val lastMessage = itemView.findViewById<TextView>(R.id.txtLastMessage)
        val status = itemView.findViewById<TextView>(R.id.txtStatus)
        val online = itemView.findViewById<View>(R.id.txtOnline)
        val unread = itemView.findViewById<TextView>(R.id.txtUnread)
        val deleted = itemView.findViewById<View>(R.id.deletedLayout)

        val server = AppPrefs.getStringPref("server")
        val radius = AppUiUtils.dpToPx(itemView.context, 50)
        val member = if (room.members.isNullOrEmpty()) null else room.members[0]
        if (room.type == "group" || member == null) {
            name?.text = room.topic
            // A group shows its member count where a private room shows the date.
            status?.text = "${room.countMember} \u0639\u0636\u0648"
            online?.visibility = View.GONE
            if (avatar != null) {
                if (room.avatar.isNullOrEmpty()) avatar.setImageResource(R.drawable.avatar_placeholder)
                else ImageLoader.loadImage(server + room.avatar, avatar, radius)
            }
        } else {
            name?.text = member.name
            // "2024-05-01T10:00:00Z" shows as "2024-05-01".
            status?.text = room.regDate?.substringBefore('T') ?: ""
            online?.visibility = if (member.online?.isStatus == true) View.VISIBLE else View.GONE
            if (avatar != null) {
                if (member.picture.isNullOrEmpty()) avatar.setImageResource(R.drawable.avatar_placeholder)
                else ImageLoader.loadImage(server + member.picture, avatar, radius)
            }
        }

        lastMessage?.text = (room.message?.message as? String) ?: ""
        // Unread messages counted by the server plus those that arrived over the socket since.
        val count = room.unreadCount + room.socketUnreadCount
        if (unread != null) {
            unread.text = if (count > 99) "99+" else count.toString()
            unread.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        deleted?.visibility = if (room.isDeleted) View.VISIBLE else View.GONE
    }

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
