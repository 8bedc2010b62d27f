package app.chat.ui

import android.view.View
import app.chatroom.ChatRoomCallback
import app.network2.ApiClient
import com.bs.doostino.app.model.ChatRoom

/**
 * Deletes the chat room on the server; the callback gets the bottom sheet
 * and the item position.
 */
class ChatRoomDeleteListener(
    val fragment: ChatListFragment,
    val bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog,
    val room: ChatRoom,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // position is captured when the listener is created. It is not re-read when the response
        // arrives.
        ApiClient.getApiCalls(fragment.requireContext())
            .DeleteChatRoom(room._id)
            .enqueue(ChatRoomCallback(bottomSheet, position, fragment))
    }
}
