/*
 * Posts a crash JSON payload to the ingest endpoint through core.withRetry, with 2 as its retry
 * argument, and stops there on success. On failure, it stores the payload in the core's log queue
 * and then asks WorkManager to run FlushWorker once a connected network exists, with exponential
 * backoff starting at 10 seconds. If scheduling throws, the error is logged only in debug mode,
 * and the crash stays queued.
 */
package app.syvitia

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import debug.DebugFlags
import network.FlushWorker
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Sends a crash payload to the server; falls back to offline queue + WorkManager flush.
 */
internal class CrashSyncCoroutine(
    private val core: SyviTiaCore,
    private val payload: JSONObject
) {
    suspend operator fun invoke() {
        val result = core.withRetry(2) {
            core.api.post("/api/ingest/crash", payload)
        }
        // onSuccess is inline, so this return leaves invoke itself and skips both the queueing and
        // the scheduling.
        result.onSuccess { return }

        // The payload is queued before the worker is scheduled, so it stays stored even when the
        // WorkManager step below fails.
        core.logQueue.enqueueCrash(payload)

        try {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(FlushWorker::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10L,
                    TimeUnit.SECONDS
                )
                .build()
            WorkManager.getInstance(core.context).enqueue(workRequest)
            if (DebugFlags.enabled) {
                Log.d("SyviTia-SDK", "FlushWorker scheduled")
            }
        } catch (e: Exception) {
            if (DebugFlags.enabled) {
                Log.e("SyviTia-SDK", "WorkManager not available", e)
            }
        }
    }
}
