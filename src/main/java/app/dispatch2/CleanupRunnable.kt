/*
 * Runs a deferred action picked by kind. Kinds 0 and 2 remove second from a collection held by
 * first. Kind 1 forwards second's a to first's b only while first's a reads true. Any other kind
 * reports MainActivity's highlightView to Tracker with 4.
 */
package app.dispatch2

import G.Q_2
import G.W_2
import androidx.camera.core.impl.l0_2
import app.tracking.Tracker
import com.bs.doostino.app.activity.main.MainActivity

class CleanupRunnable(val first: Any, val kind: Int, val second: Any) :
        Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as W_2).e.remove(second as Q_2)
            1 -> (first as l0_2.a_2).run {
                (second as l0_2.b_2).let { result -> if (a.get()) b.a(result.a) }
            }

            2 -> (first as b0.u_2).l.remove(second as l0.b_2.a_2)
            else -> (first as Tracker).let {
                Tracker.report(it, (second as MainActivity).binding.mainContent.highlightView, 4)
            }
        }
    }
}
