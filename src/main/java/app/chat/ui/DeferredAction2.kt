/*
 * A Runnable that turns a mode number into one fixed action on the target. The target's runtime
 * type must match what that mode casts to, or run() throws ClassCastException.
 */
package app.chat.ui

import com.bs.doostino.app.activity.profile.ProfileActivity
import com.google.android.material.search.SearchView
import com.google.firebase.messaging.FirebaseMessaging

/** Posted task whose work on [target] is chosen by [mode]. */
class DeferredAction2(val target: Any, val mode: Int) : Runnable {

    override fun run() {
        val target = this.target
        when (mode) {
            0 -> {
                val adapter = (target as ChatListFragment).mainAdapter
                adapter.f()
            }
            1 -> (target as P.t_2.a_2).b()
            2 -> (target as SearchView).i()
            3 -> {
                val activity = target as ProfileActivity
                activity.renderProfile()
                activity.binding.loadingView.a()
            }
            4 -> (target as FirebaseMessaging).run {
                if (this.g.a()) {
                    e()
                }
            }
            else -> {
                val context = target as E.Q_2.i_2
                context.clear()
            }
        }
    }
}
