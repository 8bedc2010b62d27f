package logging

import android.util.Log

/**
 * Logs a failed request when only the failure is at hand, not the call; t is the failure, error
 * the one that is logged.
 */
object FailureLogger {
    private const val TAG = "Request"

    @JvmStatic
    fun log(t: Throwable, error: Throwable) {
        Log.e(TAG, "request failed: ${error.message}", error)
    }
}
