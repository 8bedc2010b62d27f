package app.chat.ui

import app.action.Function0
import app.dispatch2.DeferredRunnable
import com.tougee.recorderview.AudioRecordView

/**
 * kind 0 loads the next chat list page. Any other kind does no work itself and returns a
 * DeferredRunnable for the record view.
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
            else ->  {
                val owner = target as AudioRecordView
                AudioRecordView.D
                return DeferredRunnable(owner, 1)
            }
        }
        return Unit
    }
}
