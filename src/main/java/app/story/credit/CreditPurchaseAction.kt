package app.story.credit

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.profile.ProfileActivity

/**
 * "Choose photo" in the avatar rules dialog (kind 2): the user has read the rules, so the image
 * picker opens for a new profile photo.
 */
class CreditPurchaseAction(
    private val activity: ProfileActivity,
    private val kind: Int
) : DialogButtonListener {
    override fun onButtonClick(dialog: ActionEvent) {
        activity.pickImageFor("avatar")
    }
}
