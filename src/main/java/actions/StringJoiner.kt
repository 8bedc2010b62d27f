package actions

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener

/**
 * A dialog button with nothing to do but close: the dialog helpers dismiss the dialog after every
 * button's listener, so this listener itself does nothing ("cancel", "later").
 */
class StringJoiner : DialogButtonListener {
    override fun onButtonClick(dialog: ActionEvent) {
    }
}
