/*
 * Re-binds one row of the chat fragment's main adapter by notifying it that the item at position
 * changed.
 */
package app.chat.ui

class ScrollToPositionRunnable(

    private val chatFragment: ChatListFragment,

    private val position: Int

) : Runnable {

    override fun run() {
        chatFragment.mainAdapter.notifyItemChanged(position)
    }

}
