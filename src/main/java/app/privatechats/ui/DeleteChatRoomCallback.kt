/*
 * Removes a deleted row from a list once the server answers, with type picking the list: 0 for
 * chat rooms in UserPrivateChatFragment, any other value for likes in LikesFragment. Each branch
 * removes the item at position, notifies the adapter and shows the empty placeholder when no item
 * is left. Failures only print the stack trace.
 */
package app.privatechats.ui

import android.view.View
import app.chat.ui.LoadingFragment
import likes.LikesFragment
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.event.RefreshDeletedChatroomEvent
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * owner must be the fragment class that matches type, or the cast in onResponse throws.
 */
class DeleteChatRoomCallback(private val owner: LoadingFragment, private val position: Int, private val type: Int) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        when (type) {
            0 -> t.printStackTrace()
            else -> t.printStackTrace()
        }
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        when (type) {
            0 -> {
                val position = position
                val fragment = owner as UserPrivateChatFragment
                if (response.isSuccessful) {
                    try {
                        fragment.getAdapter().visibleItems.removeAt(position)
                        fragment.getAdapter().notifyItemRemoved(position)
                        // With one row left, removing it makes the size 0 and the empty view
                        // VISIBLE; with three rows, two remain and it is GONE.
                        fragment.binding7.emptyView.visibility = if (fragment.getAdapter().visibleItems.size == 0) View.VISIBLE else View.GONE
                        EventBus.getDefault().post(RefreshDeletedChatroomEvent())
                    } catch (_: Exception) {}
                }
            }
            else -> {
                val fragment = owner as LikesFragment
                val position = position
                val list = fragment.adapter.visibleItems
                list.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
                fragment.binding.animationView.visibility = if (fragment.adapter.visibleItems.size == 0) View.VISIBLE else View.GONE
            }
        }
    }
}
