package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity

/**
 * Pull-to-refresh of the admin message lists: the list starts again from page 1. Kind 1 is the
 * support chats, kind 2 a user's messages.
 */
class SwipeRefreshListener(
    private val activity: Any,
    private val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            1 -> (activity as AdminChatSupportActivity).run {
                page = 1
                loadChats()
            }
            else -> (activity as AdminUserMessageActivity).run {
                page = 1
                binding.refreshLayoutK.isRefreshing = false
                loadMessages()
            }
        }
    }
}
