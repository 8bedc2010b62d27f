/*
 * Handles a tap on a chat row with no ad gate. Rows whose first member is the current user are
 * ignored, admins get a popup for groups, and private rooms request the other member's profile.
 * The isLoading flag is set before the request is queued, so further private-room taps do nothing
 * until it is reset. Group taps by non-admins do nothing.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.network2.ApiClient
import com.bs.doostino.app.model.ChatRoom

/**
 * Click on a chat room: admins get the popup for groups, private rooms load
 * the other member's profile.
 */
class ChatRoomClickHandler(
    val fragment: ChatListFragment,
    val holder: RecyclerView.ViewHolder
) : Function1<Int, Unit> {
    override fun invoke(clickPosition: Int) {
        if (clickPosition == RecyclerView.NO_POSITION) return
        val item = fragment.mainAdapter.visibleItems[clickPosition]
        val room = item as ChatRoom

        if (room.members.isNotEmpty() && room.members[0]._id.equals(fragment.currentUser?.id)) return

        if (room.type == "group" && fragment.isAdmin) {
            fragment.showRoomPopup(room, holder.itemView)
        } else if (room.type != "group") {
            // members[0] is treated as the other user, because the check above has already
            // returned when it is the current user.
            val otherUserId = room.members[0]._id
            if (!fragment.isLoading) {
                fragment.isLoading = true
                ApiClient.getApiCalls(fragment.requireContext())

                    .profileUser(otherUserId)
                    .enqueue(VerifyProfileCallback(fragment))
            }
        }
    }
}
