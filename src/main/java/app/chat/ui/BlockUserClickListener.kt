/*
 * Closes the chat fragment's popup, then sends a block request for the room's first member and
 * passes the result and row position to BlockUserCallback.
 */
package app.chat.ui

import android.view.View
import app.network2.ApiClient
import com.bs.doostino.app.model.ChatRoom

class BlockUserClickListener(

    private val chatFragment: ChatListFragment,
    private val chatRoom: ChatRoom,
    private val position: Int

) : View.OnClickListener {

    override fun onClick(v: View) {

        chatFragment.popup?.dismiss()

        // An empty member list throws here.
        val userId = chatRoom.members[0]._id

        ApiClient.getApiCalls(chatFragment.requireContext()).UserBlock(userId)

            .enqueue(BlockUserCallback(chatFragment, position))

    }

}
