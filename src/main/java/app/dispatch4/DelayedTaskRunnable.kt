/*
 * Runs one of two jobs chosen by kind. Kind 1 shows a snackbar for one randomly picked recent
 * purchase on a ShopActivity, removes that purchase, and reposts updateRunnable after a random
 * delay, so each purchase is shown at most once. Kind 2 is a watchdog loop for a CrashReportState:
 * while sending is true it posts a task to the main handler every second, treats an unchanged
 * pendingCount as a stalled main thread, and once the stall reaches delayMillis builds one ANR
 * report from the main thread's stack and launches it on the config's coroutine scope. It sleeps
 * its own thread, so it must not run on the main thread.
 */
package app.dispatch4

import android.os.Looper
import android.text.Html
import android.util.Log
import app.crash.CrashHandler
import app.crash.CrashReportState
import app.crash.payload.CrashPayload
import app.domaincheck.DeferredTask
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.StoreRecentResponse
import kotlinx.coroutines.launch
import debug.DebugFlags
import shop.NotificationClickListener
import java.util.Random

class DelayedTaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                with(target as ShopActivity) {
                    // Randomly select a listItem
                    if (packageList?.isEmpty() == true) return@with
                    val index = Random().nextInt(packageList!!.size)
                    val listItem = packageList!![index] as StoreRecentResponse.Purchase
                    AppUiUtils.showSnackbar(
                        binding.root,
                        "",
                        Html.fromHtml(listItem.user.name + " یه خرید جدید انجام داد\uD83D\uDC8E"),
                        Html.fromHtml("<b>دمت گرم که از اپینو حمایت میکنی</b>\uD83D\uDC99"),
                        listItem.user.avatar,
                        false,
                        5000,
                        true
                    ).setOnClickListener(NotificationClickListener())

                    // Remove the selected listItem from the list
                    packageList?.removeAt(index)
                    // The delay is 5000 + [0,1) × 15000 ms, so 5 to 20 seconds; for example,
                    // Math.random() of 0.4 gives 11000 ms. Once the list is empty, the early
                    // return skips this repost and the cycle ends.
                    handler.postDelayed(updateRunnable, (5000 + Math.random() * 15000).toLong())
                }
            }
            2 -> {
                val state = target as CrashReportState
                if (DebugFlags.enabled) {
                    Log.d("SyviTia-SDK", "ANR Detector started (threshold=${state.delayMillis}ms, interval=1000ms)")
                }

                // Warm-up delay
                Thread.sleep(3000)

                var lastTickCount = state.pendingCount.get()

                while (state.sending) {
                    state.mainHandler.post(DeferredTask(state, 5))
                    Thread.sleep(1000)
                    // A changed counter means the main thread responded: reset the state
                    val currentPendingCount = state.pendingCount.get()
                    // The loop treats a changed pendingCount as proof that the main thread ran a
                    // posted task; clearing lastReportTime and crashed restarts stall timing and
                    // allows a fresh report after recovery.
                    if (currentPendingCount != lastTickCount) {
                        lastTickCount = currentPendingCount
                        state.lastReportTime.set(0L)
                        state.crashed.set(false)
                        continue
                    }

                    val now = System.currentTimeMillis()
                    // The first unchanged tick stamps the start of the stall, so blocked counts
                    // from there: with delayMillis 5000 that tick gives 0, and about five further
                    // unchanged ticks reach 5000 and trigger a report.
                    if (state.lastReportTime.get() == 0L) {
                        state.lastReportTime.set(now)
                    }
                    val blocked = now - state.lastReportTime.get()

                    // getAndSet(true) lets only one report through per stall; later ticks skip
                    // reporting until the counter changes and the flag is cleared.
                    if (blocked >= state.delayMillis && !state.crashed.getAndSet(true)) {
                        val mainThread = Looper.getMainLooper().thread
                        val stackTrace = mainThread.stackTrace

                        // Ignore a block caused by the detector itself
                        val insideWatchdog = stackTrace.any { frame ->
                            frame.className.contains("AnrDetector") ||
                                    frame.methodName.contains("reportAnr")
                        }
                        if (insideWatchdog) {
                            if (DebugFlags.enabled) {
                                Log.d("SyviTia-SDK", "ANR false positive ignored (watchdog-induced)")
                            }
                            // Resetting both fields makes the next unchanged tick restart the
                            // timing instead of reporting this stall.
                            state.lastReportTime.set(0L)
                            state.crashed.set(false)
                            continue
                        }

                        if (DebugFlags.enabled) {
                            Log.w("SyviTia-SDK", "ANR detected: main thread blocked for ${blocked}ms")
                        }
                        try {
                            val content = StringBuilder().apply {
                                append("ANR: Main thread blocked for ${blocked}ms")
                                append('\n')
                                append("Thread state: ${mainThread.state}")
                                append('\n')
                                append('\n')
                                stackTrace.forEach { element ->
                                    append("\tat $element")
                                    append('\n')
                                }
                            }.toString()

                            val throwable = object : Throwable("ANR: Main thread blocked for ${blocked}ms") {}
                            // Replace the thrown exception stack trace with the snapshot stack trace
                            throwable.stackTrace = stackTrace

                            val anrReport = CrashHandler.ReportBuilder.buildReport(
                                mainThread, throwable, false,
                                mapOf("anrType" to "MainThreadBlocked", "blockedMs" to blocked, "threadState" to mainThread.state.name)
                            )
                            // The report is built from the snapshot throwable and then copied as
                            // an ANR with the text dump of the thread state and frames attached.
                            val finalReport = CrashPayload.copyAsAnr(anrReport, content)

                            // Report asynchronously so the watchdog thread is not blocked
                            val config = state.config
                            config.scope.launch {
                                config.crash(finalReport)
                            }
                        } catch (anrEx: Exception) {
                            if (DebugFlags.enabled) {
                                Log.e("SyviTia-SDK", "Failed to report ANR", anrEx)
                            }
                        }
                    }
                }
            }
        }
    }
}
