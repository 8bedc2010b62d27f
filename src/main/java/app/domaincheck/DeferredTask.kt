package app.domaincheck

import app.crash.CrashReportState
import futures.FutureBridge
import prefs.PreferenceStringQueue

/**
 * Dispatches on kind. The target must be the type that kind casts to.
 */
class DeferredTask(val target: Any, val kind: Int) : Runnable {
    public override fun run() {
        when (kind) {
            0 -> {
                (target as Function0<*>).invoke()
            }
            1 -> {
                (target as FutureBridge.Completer).setException(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            }
            4 -> {
                val queue = target as PreferenceStringQueue
                // The lock on items keeps the list from changing while it is written out. commit()
                // writes synchronously under that lock.
                synchronized(queue.items) {
                    val editor = queue.preferences.edit()
                    val key = queue.key
                    // every item is followed by the separator, the last one too
                    val builder = StringBuilder()
                    // Example: items ["a", "b"] with separator "," store "a,b,". An empty list
                    // stores "".
                    for (s in queue.items) {
                        builder.append(s)
                        builder.append(queue.separator)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            else -> {
                val task = target as CrashReportState
                task.pendingCount.incrementAndGet()
            }
        }
    }
}
