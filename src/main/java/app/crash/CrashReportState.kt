package app.crash

import android.os.Handler
import android.os.Looper
import app.syvitia.SyviTiaCore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Holds the SDK core, a delay value and thread-safe counters and flags for crash reporting.
 */
class CrashReportState(
    val config: SyviTiaCore,
    val delayMillis: Long
) {
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingCount = AtomicInteger(0)
    val crashed = AtomicBoolean(false)
    val lastReportTime = AtomicLong(0L)

    @Volatile
    var sending = false
}
