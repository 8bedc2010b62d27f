/*
 * Runnable whose kind picks its action: kind 0 invokes target as a no-argument function, and any
 * other kind increments the pendingCount of target as CrashReportState.
 */
package app.domaincheck

import app.crash.CrashReportState

class DeferredTask(val target: Any, val kind: Int) : Runnable {
    public override fun run() {
        when (kind) {
            0 -> {
                (target as Function0<*>).invoke()
            }
            else -> {
                val task = target as CrashReportState
                task.pendingCount.incrementAndGet()
            }
        }
    }
}
