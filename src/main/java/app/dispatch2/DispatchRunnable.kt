/*
 * Dismisses MainActivity's menuDialog whatever kind is; menuDialog must be non-null, or run
 * throws.
 */
package app.dispatch2

import com.bs.doostino.app.activity.main.MainActivity

class DispatchRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (payload as MainActivity).menuDialog!!.dismiss()
        }
    }
}
