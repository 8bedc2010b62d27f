package crash

import android.app.Activity
import android.util.Log
import app.ui.listener.ErrorReporter

/**
 * The process-wide handler the profile editor installs: an uncaught exception is logged with the
 * screen it happened on and reported, then handed to the handler that was installed before, so
 * the crash itself goes on as it would have.
 */
class CrashHandler(val activity: Activity) : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "Uncaught exception in ${activity.javaClass.simpleName} on ${thread.name}", throwable)
        try {
            ErrorReporter.getInstance().report(throwable)
        } catch (_: Exception) {
        }
        previous?.uncaughtException(thread, throwable)
    }
}
