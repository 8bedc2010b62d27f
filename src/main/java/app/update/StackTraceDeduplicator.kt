package app.update

import M7.c_2
import android.os.IBinder
import android.util.Log
import com.google.android.gms.ads.internal.util.client.zzq
import com.google.android.gms.internal.ads.om
import com.google.android.gms.internal.ads.rm_2
import com.google.android.gms.internal.ads.sm
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import java.util.Arrays

class StackTraceDeduplicator : c_2, SdpObserver, zzq {

    /**
     * A run of frames that repeats back to back is kept at most MAX_DEPTH times. For example, a
     * two-frame run repeated 12 times keeps 10 copies, 20 frames instead of 24.
     */
    override fun a(elements: Array<StackTraceElement?>?): Array<StackTraceElement?>? {

        // Collapses repeated runs of frames, keeping each run at most MAX_DEPTH times
        val positions = HashMap<StackTraceElement?, Int>()
        val encounters = elements!!.clone()
        var index = 0
        var prevLength = 1
        var i = 0

        while (i < elements.size) {
            val hit = positions[elements[i]]
            if (hit != null) {
                val offset = i - hit
                var locatedMatch = false
                // The end bound is exclusive, so a repeat ending exactly at the last frame still
                // counts.
                if (i + offset <= elements.size) {
                    locatedMatch = true
                    for (j in 0..<offset) {
                        if (elements[hit + j] != elements[i + j]) {
                            locatedMatch = false
                            break
                        }
                    }
                }
                if (locatedMatch) {
                    val count = i - hit
                    if (prevLength < MAX_DEPTH) {
                        System.arraycopy(elements, i, encounters, index, count)
                        index += count
                        prevLength++
                    }
                    // Moving the anchor to this copy makes the next repeat compare against it.
                    positions[elements[i]] = i
                    i += count
                    continue
                }
            }
            encounters[index++] = elements[i]
            // Any frame that starts no repeat resets the run count.
            prevLength = 1
            positions[elements[i]] = i++
        }
        // When nothing was dropped, the input array itself is returned.
        return if (index < elements.size) Arrays.copyOf(
            encounters,
            index
        ) else elements
    }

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

    /**
     * A null binder gives null. A binder in this process returns its local interface, and any
     * other is wrapped in om.
     */
    override fun zza(o: Any?): Any? {
        val binder = o as IBinder?
        // static field read, result unused
        rm_2.a
        if (binder == null) {
            return null
        }
        val localInterface =
            binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator")
        if (localInterface is sm) {
            return localInterface
        }
        return om(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator")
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
