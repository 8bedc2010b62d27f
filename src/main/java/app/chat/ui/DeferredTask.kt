/*
 * Runnable that either clears the chat list adapter and reloads it from page 1 (type 0), or closes
 * the main activity's end-side drawer with animation (any other type); target must be the matching
 * screen.
 */
package app.chat.ui

import com.bs.doostino.app.activity.main.MainActivity

class DeferredTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as ChatListFragment
                fragment.page = 1
                fragment.mainAdapter.clearAll()
                fragment.loadChatList()
            }
            else -> {
                // 8388613 == Gravity.END
                val drawerLayout = (target as MainActivity).binding.drawerLayout
                drawerLayout.closeDrawer(8388613, true)
            }
        }
    }

}
