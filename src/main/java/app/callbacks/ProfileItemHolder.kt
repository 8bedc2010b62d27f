package app.callbacks

import app.dispatch2.CallStateUpdater
import app.call.model.CallState
import com.bs.doostino.app.call2.ui.CallActivity

/**
 * The callee accepted the call (kind 1): ringing is over, the screen shows the call as
 * connecting until the media connects. Run on the UI thread.
 */
class ProfileItemHolder(
    private val activity: CallActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        activity.callState = CallState.CONNECTING
        CallStateUpdater(CallState.CONNECTING, kind, activity).run()
    }
}
