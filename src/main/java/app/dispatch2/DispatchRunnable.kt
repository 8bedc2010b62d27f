package app.dispatch2

import app.reset.ResetAction
import app.state.Toggler
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.extra.CircularProgressBar

class DispatchRunnable(val payload: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (payload as Toggler).setActive(true)
            3 -> (payload as CircularProgressBar).reset()
            4 -> (payload as ResetAction).reset()
            else -> (payload as MainActivity).menuDialog!!.dismiss()
        }
    }
}
