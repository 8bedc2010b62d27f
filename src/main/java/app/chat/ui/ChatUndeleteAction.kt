/*
 * Handles a dialog button press by sending the chat room's id to the server's ChatUndelete call
 * and handing the reply to ChatUndeleteCallback.
 */
package app.chat.ui

import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import app.network2.ApiClient
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.ChatRoom

class ChatUndeleteAction(
    val fragment: DeletedChatroomFragment,
    val chatRoom: ChatRoom,
    val position: Int,
) : DialogButtonListener {
    override fun onButtonClick(typedString: ActionEvent) {
        val chatRoomId: String = chatRoom._id
        // The call is queued asynchronously, and the fragment and row position travel with the
        // callback.
        ApiClient.getApiCalls(fragment.requireContext()).ChatUndelete(
            chatRoomId
        ).enqueue(ChatUndeleteCallback(fragment, position))
    }
}
