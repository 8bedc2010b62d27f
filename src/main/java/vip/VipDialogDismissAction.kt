package vip

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.profile.ProfileEditActivity

/**
 * The "not now" button of the VIP offer on the profile edit screen. Declining drops the mark that
 * editAbout left on the about field, so onResume does not treat the return as coming back from the
 * shop. The button closes the dialog itself. kind is the slot the edit screen gives this listener;
 * it has one action.
 */
class VipDialogDismissAction(
    private val activity: ProfileEditActivity,
    private val kind: Int,
) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        activity.binding.edtAbout.tag = null
    }
}
