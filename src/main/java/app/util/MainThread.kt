package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread, after what is already queued there.
 */
object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
