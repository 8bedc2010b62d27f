package app.ui.listener

import app.admin.actions.reportError
import app.chat.ui.ChatListFragment
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The chat list's room roomId fetched again (kind 1, after its history was removed): the row shows
 * the fresh room; a room not in the list rebuilds the list from page 1.
 */
class ChatHistoryCallback(
    private val fragment: ChatListFragment,
    private val kind: Int,
    private val roomId: String?
) : Callback<ChatListResponse> {
    override fun onResponse(call: Call<ChatListResponse>, response: Response<ChatListResponse>) {
        if (!fragment.isAdded || !response.isSuccessful) return
        val fresh = response.body()?.chats?.firstOrNull { it._id == roomId } ?: return
        val items = fragment.mainAdapter.visibleItems
        val index = items.indexOfFirst { it is ChatRoom && it._id == roomId }
        if (index >= 0) {
            items[index] = fresh
            fragment.mainAdapter.notifyItemChanged(index)
        } else {
            fragment.page = 1
            fragment.loadChatList()
        }
    }

    override fun onFailure(call: Call<ChatListResponse>, t: Throwable) {
        t.reportError()
    }
}
