/*
 * Deletes a chat room when a dialog button is pressed: its _id is sent to the server, and
 * DeleteChatRoomCallback type 0 then removes the row at position.
 */
package app.privatechats.ui

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom

class DeleteChatRoomAction(
    private val fragment: UserPrivateChatFragment,
    private val chatRoom: ChatRoom,
    private val position: Int
) : DialogButtonListener {
    override fun onButtonClick(event: ActionEvent?) {
        ApiClient.getApiCalls(fragment.requireActivity()).DeleteChatRoom(chatRoom._id).enqueue(DeleteChatRoomCallback(fragment, position, 0))
    }
}
