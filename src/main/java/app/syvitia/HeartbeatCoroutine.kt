/*
 * Sends a heartbeat through the core in an endless loop, logging any exception only in debug mode,
 * then waits the configured interval before the next try.
 */
package app.syvitia

import android.util.Log
import debug.DebugFlags

/**
 * Sends periodic heartbeats to the SyviTia server.
 */
internal class HeartbeatCoroutine(private val core: SyviTiaCore) {

    suspend operator fun invoke() {
        while (true) {
            try {
                core.sendHeartbeat()
            } catch (e: Exception) {
                val msg = "Heartbeat failed: ${e.message}"
                if (DebugFlags.enabled) {
                    Log.w("SyviTia-SDK", msg)
                }
            }
            // The loop has no exit condition, so it ends only when the coroutine is cancelled at
            // this suspension point.
            kotlinx.coroutines.delay(core.config.heartbeatIntervalMs)
        }
    }
}
