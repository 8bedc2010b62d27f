package network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.syvitia.SyviTiaCore

/**
 * Sends what the SyviTia queue still holds once the network is back. Without an initialised core
 * there is nothing to send; items that still fail stay queued and the work is retried.
 */
class FlushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val core = SyviTiaCore.getInstance() ?: return Result.success()
        return if (core.flushLogs()) Result.success() else Result.retry()
    }
}
