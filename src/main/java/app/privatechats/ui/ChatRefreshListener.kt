package app.privatechats.ui

import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment

/**
 * The private-chat list reached its end (kind 0): the next page is requested and appended.
 */
class ChatRefreshListener(
    private val fragment: UserPrivateChatFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.page++
        fragment.loadChats()
    }
}
