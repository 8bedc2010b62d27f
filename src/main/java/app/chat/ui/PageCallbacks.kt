package app.chat.ui

import com.bs.doostino.app.AppPrefs

/**
 * The public-groups header of the chat list (kind 0): a tap switches whether the public groups are
 * shown, and the list is loaded again from its first page so every group follows the new setting.
 */
class PageCallbacks(
    private val fragment: ChatListFragment,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (!fragment.isAdded) return
        val visible = AppPrefs.getBooleanPref("visiblegroup")
        AppPrefs.putBooleanPref(fragment.requireContext(), "visiblegroup", !visible)
        fragment.page = 1
        fragment.loadChatList()
    }
}
