package dialogactions

import android.content.Intent
import android.provider.Settings
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.domaincheck.LocationBottomSheet

/**
 * "Go to settings" when every location provider is off: the system's location settings open, so
 * the user can switch location on and try again. kind is 1, the location sheet, the only caller.
 */
class OpenSettingsAction(val sheet: LocationBottomSheet, val kind: Int) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent?) {
        sheet.activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
