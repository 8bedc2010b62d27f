/*
 * Public logging facade that must be initialised first: init builds a SyviTiaCore and stores it as
 * the shared instance. It also installs a CrashHandler over the previous default handler,
 * optionally starts an ANR watchdog thread and a network callback, and launches a heartbeat. The
 * v, d, i, w, e and wtf methods all funnel into send, which merges global and per-call extras,
 * builds a LogPayload and launches core.sendLog on the core's scope. Methods that go through
 * requireCore quietly do nothing, or return false or (0, 0), when init has not run.
 */
package ir.syvitia

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import app.crash.CrashHandler
import app.crash.CrashReportState
import app.crash.payload.LogPayload
import app.device.TimestampFormat
import app.dispatch4.DelayedTaskRunnable
import app.syvitia.SyviTiaCore
import app.syvitia.NetworkRecoveryCallback
import debug.DebugFlags
import app.view.ModuleInstallHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

object SyviTia {

    /**
     * Shared across every send call; keys set here are overridden by same-named keys in a call's
     * own extra, because those are put second.
     */
    private val globalExtra = mutableMapOf<String, Any>()

    @JvmStatic
    fun clearGlobalExtra() {
        globalExtra.clear()
    }

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String, extra: Map<String, Any>? = null) {
        send(LogLevel.DEBUG, tag, message, null, extra)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null, extra: Map<String, Any>? = null) {
        send(LogLevel.ERROR, tag, message, throwable, extra)
    }

    @JvmStatic
    suspend fun flush(): Boolean {
        // Returns false before init; otherwise the result of core.flushLogs, run on the IO
        // dispatcher while the caller suspends.
        val core = requireCore() ?: return false
        return withContext(Dispatchers.IO) { core.flushLogs() }
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, message: String, extra: Map<String, Any>? = null) {
        send(LogLevel.INFO, tag, message, null, extra)
    }

    @JvmStatic
    fun init(context: Context, config: SyviTiaConfig) {
        val core = SyviTiaCore(context.applicationContext, config)
        // A second init replaces the instance, so later calls use the newest core.
        SyviTiaCore.instance = core
        DebugFlags.enableInternalLogs = config.enableInternalLogs

        // The handler installed before is passed in, so a repeated init wraps the earlier
        // CrashHandler too.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(core, Thread.getDefaultUncaughtExceptionHandler()),
        )

        if (config.detectAnr) {
            val watchdog = CrashReportState(core, config.anrThresholdMs)
            // Start the watchdog thread only once
            if (!watchdog.sending) {
                watchdog.sending = true
                watchdog.crashed.set(false)
                val thread = Thread(DelayedTaskRunnable(watchdog, 2), "SyviTia-ANR-Watchdog")
                // Daemon status keeps this watchdog thread from holding the process open on exit.
                thread.isDaemon = true
                thread.priority = Thread.MIN_PRIORITY
                thread.start()
            }
        }

        if (config.autoFlushOnConnect) {
            try {
                val cm = context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                cm.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    NetworkRecoveryCallback(core),
                )
            } catch (e: Exception) {
                // A failed registration is swallowed and init carries on without auto-flush.
                if (DebugFlags.enableInternalLogs) Log.e("SyviTia-SDK", "Failed to register network callback", e)
            }
        }

        // The heartbeat runs asynchronously, and init returns without waiting for it.
        core.scope.launch { core.sendHeartbeat() }

        if (DebugFlags.enableInternalLogs) Log.i("SyviTia-SDK", "SyviTia initialized | server=${core.config.serverUrl}")
    }

    @JvmStatic
    fun pendingCount(): Pair<Int, Int> {
        // First is the queue's pending count, second its failed count.
        val core = requireCore() ?: return Pair(0, 0)
        return Pair(core.logQueue.pendingCount(), core.logQueue.failedCount())
    }

    @JvmStatic
    @JvmOverloads
    fun reportException(throwable: Throwable, handled: Boolean = false, extra: Map<String, Any>? = null) {
        val core = requireCore() ?: return
        // Built on the calling thread, so Thread.currentThread() is the thread that reported, not
        // the coroutine's.
        val payload = CrashHandler.ReportBuilder.buildReport(
            Thread.currentThread(), throwable, handled, extra,
        )
        core.scope.launch { core.sendCrashReport(payload) }
    }

    @JvmStatic
    fun setGlobalExtra(key: String, value: Any) {
        globalExtra[key] = value
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, message: String, extra: Map<String, Any>? = null) {
        send(LogLevel.VERBOSE, tag, message, null, extra)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null, extra: Map<String, Any>? = null) {
        send(LogLevel.WARNING, tag, message, throwable, extra)
    }

    @JvmStatic
    @JvmOverloads
    fun wtf(tag: String, message: String, throwable: Throwable? = null, extra: Map<String, Any>? = null) {
        send(LogLevel.FATAL, tag, message, throwable, extra)
        // With a throwable, the same error goes out twice: once as a FATAL log and once as a crash
        // report with handled left false.
        if (throwable != null) reportException(throwable, extra = extra)
    }

    /**
     * Unlike requireCore, this check never writes an internal log.
     */
    val isInitialized: Boolean get() = SyviTiaCore.instance != null

    private fun requireCore(): SyviTiaCore? {
        val c = SyviTiaCore.instance
        // The warning is written only when internal logs are enabled, and callers treat null as a
        // no-op.
        if (c == null && DebugFlags.enableInternalLogs)
            Log.e("SyviTia-SDK", "SyviTia not initialized! Call SyviTia.init() first.")
        return c
    }

    private fun send(
        level: LogLevel,
        tag: String,
        message: String,
        throwable: Throwable?,
        extra: Map<String, Any>?,
    ) {
        val core = requireCore() ?: return
        val cfg = core.config
        val devInfo = core.deviceInfo.value

        val mergedExtra = when {
            // Null only when there are no global extras and no extra map; an empty extra still
            // yields a map. For example, global {user=1} with extra {user=2, a=3} gives {user=2,
            // a=3}.
            globalExtra.isEmpty() && extra == null -> null
            else -> buildMap<String, Any> { putAll(globalExtra); if (extra != null) putAll(extra) }
        }

        val payload = LogPayload(
            level = level.value,
            tag = tag,
            message = message,
            stackTrace = throwable?.let { ModuleInstallHelper.stackTraceToString(it) },
            deviceId = devInfo.deviceId,
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            osVersion = devInfo.osVersion,
            appVersion = cfg.appVersion,
            buildVersion = cfg.buildVersion,
            extra = mergedExtra,
            occurredAt = TimestampFormat.formatter.format(Date()),
        )

        core.scope.launch { core.sendLog(payload) }
    }
}
