/*
 * Binds a deleted-chat row: the item goes to the holder, a row click opens DialogAction kind 0,
 * and one child view uses ChatroomItemClickHandler kind 0.
 */
package app.chat.ui

import app.ui.handlers.ChatRoomViewHolder
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.ChatRoom

class ChatRoomBinder(val fragment: DeletedChatroomFragment) :
    (ChatRoomViewHolder, Int, ChatRoom) -> Unit {

    override fun invoke(viewHolder: ChatRoomViewHolder, position: Int, item: ChatRoom) {
        viewHolder.bind(item)
        viewHolder.setItemClickListener(DialogAction(fragment, 0))
        viewHolder.setViewClickListener(2131362341, ChatroomItemClickHandler(fragment, 0))
    }
}
