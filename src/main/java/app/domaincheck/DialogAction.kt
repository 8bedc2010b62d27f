package app.domaincheck

import android.app.Activity
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener

/**
 * Cancel button of a start-up dialog (kind 3, the "no connection" dialog of the splash): without
 * a connection the app can't go on, so the screen is closed.
 */
class DialogAction(
    private val activity: Activity,
    private val kind: Int
) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        activity.finish()
    }
}
