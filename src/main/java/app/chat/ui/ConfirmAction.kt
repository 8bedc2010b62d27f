package app.chat.ui

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.main.MainActivity

/**
 * Confirm button of "disable admin" (kind 6): the signed-in user gives up admin status.
 */
class ConfirmAction(
    private val activity: MainActivity,
    private val kind: Int
) : DialogButtonListener {
    override fun onButtonClick(dialog: ActionEvent) {
        activity.setUserAdmin(AppPrefs.getProfile(activity).id, false)
    }
}
