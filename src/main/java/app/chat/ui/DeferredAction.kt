package app.chat.ui

import app.action.Function0

/**
 * kind 0 loads the next chat list page. (The record view's own deferred step, merged in here by
 * the minifier, stays in the recorderview library.)
 */
class DeferredAction(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as ChatListFragment
                // While the list is empty, page is not advanced, so the first page is never
                // skipped.
                if (fragment.mainAdapter.visibleItems.size > 0) {
                    fragment.page = fragment.page + 1
                    fragment.loadChatList()
                }
            }
        }
        return Unit
    }
}
