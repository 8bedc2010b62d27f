package app.chat.ui

import app.admin.actions.reportError
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Once the server blocks the room's user, the room leaves the chat list; if the row is no longer
 * where it was, the list is loaded again instead.
 */
class BlockUserCallback(
    private val fragment: ChatListFragment,
    private val position: Int
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!fragment.isAdded || !response.isSuccessful) return
        AppUiUtils.showToast(fragment.requireActivity(), "کاربر مسدود شد.", 0)
        val adapter = fragment.mainAdapter
        if (position in adapter.visibleItems.indices) {
            adapter.visibleItems.removeAt(position)
            adapter.notifyItemRemoved(position)
        } else {
            fragment.loadChatList()
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.reportError()
    }
}
