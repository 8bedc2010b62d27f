package app.dispatch2

import android.view.View
import android.widget.TextView
import app.call.model.CallState
import com.bs.doostino.app.R
import com.bs.doostino.app.call2.ui.CallActivity

/**
 * Shows a call state on the call screen; run on the UI thread. An incoming call offers answer and
 * reject, an outgoing or connecting one only hang-up; once connected the video views appear and
 * the clock starts at 00:00; an ended call hides the controls.
 */
class CallStateUpdater(
    private val state: CallState,
    private val kind: Int,
    private val activity: CallActivity
) : Runnable {

    override fun run() {
        val answer = activity.findViewById<View>(R.id.answerButton)
        val reject = activity.findViewById<View>(R.id.rejectButton)
        val hangUp = activity.findViewById<View>(R.id.hangUpButton)
        val timer = activity.findViewById<TextView>(R.id.timerText)
        val ringing = state == CallState.INCOMING
        answer?.visibility = if (ringing) View.VISIBLE else View.GONE
        reject?.visibility = if (ringing) View.VISIBLE else View.GONE
        hangUp?.visibility = if (ringing || state == CallState.ENDED) View.GONE else View.VISIBLE
        when (state) {
            CallState.CONNECTED -> {
                activity.setVideoViewsVisible(true)
                timer?.text = "00:00"
                activity.startTimer()
            }
            CallState.ENDED -> activity.setVideoViewsVisible(false)
            else -> timer?.text = label(state)
        }
    }

    private fun label(state: CallState): String = when (state) {
        CallState.INCOMING -> "تماس ورودی"
        CallState.OUTGOING -> "در حال تماس..."
        CallState.CONNECTING -> "در حال اتصال..."
        else -> ""
    }
}
