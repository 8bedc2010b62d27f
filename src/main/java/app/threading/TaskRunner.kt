package app.threading

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after the current message, as the list callbacks need for view updates. */
object TaskRunner {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }
}
