package app.chat.ui

import com.bs.doostino.app.activity.profile.ProfileActivity

/** Posted task whose work on [target] is chosen by [mode]. */
class DeferredAction2(val target: Any, val mode: Int) : Runnable {

    override fun run() {
        val target = this.target
        // The mode decides the target's type. A wrong pairing throws ClassCastException.
        when (mode) {
            0 -> {
                val adapter = (target as ChatListFragment).mainAdapter
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val activity = target as ProfileActivity
                activity.renderProfile()
            }
        }
    }
}
