package app.chat.ui

import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment

/**
 * The deleted-chats list reached its end: the next page is requested and appended.
 */
class ReachEndListener(private val fragment: DeletedChatroomFragment) : () -> Unit {
    override fun invoke() {
        fragment.page++
        fragment.loadChatrooms()
    }
}
