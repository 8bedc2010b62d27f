package app.dispatch2

import com.bs.doostino.app.R
import com.bs.doostino.app.call2.ui.CallActivity
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * Shows the other side's video (kind 1): the remote track is drawn on the call screen's remote
 * renderer, which becomes visible with it. Run on the UI thread.
 */
class ChatListFragment(
    private val activity: CallActivity,
    private val kind: Int,
    private val track: VideoTrack
) : Runnable {

    override fun run() {
        val renderer = activity.findViewById<SurfaceViewRenderer>(R.id.remoteRenderer) ?: return
        track.setEnabled(true)
        track.addSink(renderer)
        activity.setVideoViewsVisible(true)
    }
}
