package app.ui.listener

import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports failures to Firebase Crashlytics. When Firebase is not initialised (no default
 * FirebaseApp, as under tests), getInstance still answers: keys and errors then only go to the
 * log.
 */
class ErrorReporter private constructor(private val crashlytics: FirebaseCrashlytics?) {

    /** The reporter that keeps the keys and errors; callers reach the keys through it. */
    val core: ErrorReporter
        get() = this

    /**
     * A fresh hand-off for the reports recorded so far: completing reportsAvailable with true
     * sends them now, and reportsHandled completes once that is done.
     */
    val controller: ReportSender
        get() = ReportSender(crashlytics)

    fun setCustomKey(key: String, value: String?) {
        if (crashlytics != null) crashlytics.setCustomKey(key, value ?: "")
        else Log.d(TAG, "$key=$value")
    }

    fun recordException(t: Throwable) {
        if (crashlytics != null) crashlytics.recordException(t)
        else Log.e(TAG, "non-fatal", t)
    }

    /** A caught failure (request, decoding, image) that the user did not see as a crash. */
    fun report(t: Throwable) {
        recordException(t)
    }

    class ReportSender(crashlytics: FirebaseCrashlytics?) {
        val reportsAvailable = TaskCompletionSource<Boolean>()
        val reportsHandled = TaskCompletionSource<Void?>()

        init {
            reportsAvailable.task.addOnSuccessListener(Runnable::run) { send ->
                if (send == true) crashlytics?.sendUnsentReports()
                reportsHandled.trySetResult(null)
            }
        }
    }

    companion object {
        private const val TAG = "ErrorReporter"

        @Volatile
        private var instance: ErrorReporter? = null

        @JvmStatic
        fun getInstance(): ErrorReporter {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val crashlytics = try {
                    FirebaseCrashlytics.getInstance()
                } catch (e: IllegalStateException) {
                    null
                }
                // Without Firebase nothing is kept, so the next call looks again once it is set up.
                val reporter = ErrorReporter(crashlytics)
                if (crashlytics != null) instance = reporter
                return reporter
            }
        }

        @JvmStatic
        fun get(): ErrorReporter = getInstance()
    }
}
