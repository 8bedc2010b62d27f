package dialogs

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener

/**
 * Button of a plain notice dialog: nothing more to do, the dialog closes itself after its button
 * listener runs.
 */
class DialogAction : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
    }
}
