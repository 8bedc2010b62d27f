/*
 * Reacts to a network becoming available by checking whether the log queue holds any crash or log
 * entries. If it does, it launches a flush on the IO dispatcher in the core's coroutine scope.
 */
package app.syvitia

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import debug.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flushes pending items when the device regains connectivity.
 */
internal class NetworkRecoveryCallback(
    private val core: SyviTiaCore
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val pending = core.logQueue.pendingCrashCount() + core.logQueue.pendingLogCount()
        // With nothing pending, no coroutine is launched.
        if (pending > 0) {
            val msg = "Network available — flushing $pending pending items"
            if (DebugFlags.enabled) {
                Log.i("SyviTia-SDK", msg)
            }
            // The callback returns at once and does not wait for the flush, which runs later in
            // the core's scope.
            core.scope.launch {
                withContext(Dispatchers.IO) {
                    core.flushLogs()
                }
            }
        }
    }
}
