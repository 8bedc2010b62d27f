package common

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import app.profile.RemoveDocCallback

/**
 * Confirms deleting one of the profile's documents: the server is asked to delete the file at
 * path, and the answer takes it out of the profile's docs.
 */
class DeleteConfirmListener(val sheet: ProfileBottomSheet, val path: String) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        ApiClient.getApiCalls(sheet.context).docDelete(path).enqueue(RemoveDocCallback(sheet, path))
    }
}
