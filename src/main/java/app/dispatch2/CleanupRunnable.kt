package app.dispatch2

import app.tracking.Tracker
import com.bs.doostino.app.activity.main.MainActivity

/**
 * `kind` picks which owner `second` is removed from or reported to. Casts fail if `first` and
 * `second` do not match the kind.
 */
class CleanupRunnable(val first: Any, val kind: Int, val second: Any) :
        Runnable {
    override fun run() {
        when (kind) {
            else -> (first as Tracker).let {
                Tracker.report(it, (second as MainActivity).binding.mainContent.highlightView, 4)
            }
        }
    }
}
