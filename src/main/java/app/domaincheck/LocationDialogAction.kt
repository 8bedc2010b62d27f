package app.domaincheck

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener

/**
 * The second button of the dialog shown when location is off (kind 0, the only one): the user
 * declines to turn it on, so the location sheet closes and nothing is searched.
 */
class LocationDialogAction(
    private val sheet: LocationBottomSheet,
    private val kind: Int
) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        sheet.dismiss()
    }
}
