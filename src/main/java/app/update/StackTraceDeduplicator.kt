/*
 * A WebRTC SdpObserver that does nothing on create or set success and logs create and set failures
 * under the "SdpObserver" tag. It is open so subclasses can override callbacks. The companion
 * holds a writable instance slot, a shared DEFAULT object and the findLevel helper.
 */
package app.update

import android.util.Log
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

open class StackTraceDeduplicator : SdpObserver {

    override fun onCreateSuccess(sdp: SessionDescription) {
    }

    override fun onSetSuccess() {
    }

    override fun onCreateFailure(s: String) {
        Log.e("SdpObserver", "Create failure: $s")
    }

    override fun onSetFailure(s: String) {
        Log.e("SdpObserver", "Set failure: $s")
    }

    companion object {
        @JvmField
        var instance: StackTraceDeduplicator? = null

        @JvmField
        val DEFAULT: StackTraceDeduplicator =
            StackTraceDeduplicator()
        private const val MAX_DEPTH: Int = 10

        @JvmStatic
        fun findLevel(i: Int): Int {
            val levels = intArrayOf(1, 2, 3, 4, 5, 6)
            for (level in levels) {
                if (level.toInt() - 1 == i) {
                    return level
                }
            }
            return 1
        }
    }
}
