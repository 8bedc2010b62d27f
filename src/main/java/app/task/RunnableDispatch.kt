package app.task

import app.core.AppLog
import app.usage.UsageCounter
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.widgets.PasscodeView
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs one action chosen by type. Target must be the type that branch casts to.
 */
class RunnableDispatch(
    val target: Any,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as Closeable2.Releaser).release()
            1 -> PasscodeView.handleInput(target as PasscodeView)
            3 -> {
                val control = target as UsageCounter
                // incrementAndGet logs the new count: a count of 4 becomes 5, and 5 is logged.
                AppLog.info(
                    "VideoUsageControl",
                    "incrementUsage: mVideoUsage = " + (control.count as AtomicInteger).incrementAndGet()
                )
            }
            else -> {
                val activity = target as MainActivity
                val dialog = activity.loadingDialog
                // With no loading dialog set, nothing happens.
                if (dialog != null) {
                    dialog.fire()
                }
            }
        }
    }
}
