package app.task

import com.bs.doostino.app.widgets.PasscodeView

/**
 * Runs a moment after the right passcode was entered (kind 4), once the filled dots have been
 * seen: the host is told the check passed.
 */
class DelayedAction(
    private val view: PasscodeView,
    private val kind: Int
) : Runnable {
    override fun run() {
        view.callback?.onSuccess()
    }
}
