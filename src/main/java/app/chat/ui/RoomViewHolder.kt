package app.chat.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChatRowBinding
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.ChatRoom

/**
 * One room of the chat list (item_chat_row): its avatar, its name and the last message. A private
 * room shows its first member; a group shows its own topic and avatar. A tap opens a private room
 * or the group's menu; a long press offers to delete the room. Listeners are set on every bind.
 */
class RoomViewHolder(val binding: ChatRowBinding) : RecyclerView.ViewHolder(binding.root) {

    /** What a row asks of the list: open a room, open a group's menu, or offer the room's options. */
    interface ChatRoomCallback {
        fun bindToRoomItem(item: ChatRoom, row: View)
        fun onLongClicked(item: ChatRoom, position: Int)
        fun bindToGroupItem(item: ChatRoom, row: View)
    }

    fun bindWithChatList(room: ChatRoom, callback: ChatRoomCallback, position: Int) {
        val server = AppPrefs.getStringPref("server")
        val radius = AppUiUtils.dpToPx(itemView.context, 48)
        val member = room.members?.firstOrNull()
        val isGroup = room.type == "group" || member == null
        val picture = if (isGroup) room.avatar else member!!.picture
        binding.memberUserName.text = if (isGroup) room.topic else member!!.name
        if (picture.isNullOrEmpty()) binding.memberAvatar.setImageResource(R.drawable.avatar_placeholder)
        else ImageLoader.loadImage(server + picture, binding.memberAvatar, radius)
        binding.lastMessage.text = (room.message?.message as? String) ?: ""

        itemView.setOnClickListener {
            if (isGroup) callback.bindToGroupItem(room, itemView) else callback.bindToRoomItem(room, itemView)
        }
        itemView.setOnLongClickListener {
            callback.onLongClicked(room, position)
            true
        }
    }
}
