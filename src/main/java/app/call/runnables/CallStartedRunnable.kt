package app.call.runnables

import app.dispatch2.CallStateUpdater
import app.call.model.CallState
import com.bs.doostino.app.call2.ui.CallActivity

/**
 * The other side has been reached and the call is being set up (kind 1): the screen moves to
 * CONNECTING. Run on the UI thread.
 */
class CallStartedRunnable(
    private val activity: CallActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        activity.callState = CallState.CONNECTING
        CallStateUpdater(CallState.CONNECTING, kind, activity).run()
    }
}
