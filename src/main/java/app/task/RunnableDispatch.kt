/*
 * Runs one of two UI jobs by type. Code 1 makes the passcode view handle input. Any other code
 * dismisses the main activity's loading dialog when it is set.
 */
package app.task

import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.widgets.PasscodeView

class RunnableDispatch(
    val target: Any,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            1 -> (target as PasscodeView).handleInput()
            else -> {
                val activity = target as MainActivity
                val dialog = activity.loadingDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
        }
    }
}
