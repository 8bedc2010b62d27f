package chatactions

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import app.privatechats.ui.ChatRoomRequestCallback
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.model.ChatRoom
import retrofit2.Call

/**
 * Accepts a chat request from the requests list: the room's status is set to accepted, and on
 * success ChatRoomRequestCallback moves it to the chat list and takes the row at position out.
 */
class ConfirmDeleteChatRoomAction(
    private val fragment: UserPrivateChatFragment,
    private val chatRoom: ChatRoom,
    private val position: Int
) : DialogButtonListener {

    override fun onButtonClick(event: ActionEvent?) {
        @Suppress("UNCHECKED_CAST")
        val call = ApiClient.getApiCalls(fragment.requireActivity())
            .SetChatRequestStatus(chatRoom._id, true) as Call<Any?>
        call.enqueue(ChatRoomRequestCallback(fragment, position))
    }
}
