package app.syvitia

import app.crash.payload.CrashPayload

/**
 * Sends a [CrashPayload] to the server, queuing it offline on failure.
 */
internal class CrashReportCoroutine(
    private val reporter: CrashPayload,
    private val core: SyviTiaCore
) {
    suspend operator fun invoke() {
        // Serialized once, so the same JSON is both posted and, on failure, queued.
        val payload = reporter.toJson()
        val result = core.withRetry(core.config.maxRetries) {
            core.api.post("/api/ingest/crash", payload)
        }
        // Reached only after every retry fails. A successful post queues nothing.
        result.onFailure {
            core.logQueue.enqueueCrash(payload)
        }
    }
}
