package app.core

import android.content.Intent
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.profile.ProfileActivity

/**
 * "Go to profile" in the no-photo warning before a chat (kind 6): opens the user's own profile,
 * where a photo can be added.
 */
class ClickAction(
    private val sheet: ProfileBottomSheet,
    private val kind: Int
) : DialogButtonListener {
    override fun onButtonClick(dialog: ActionEvent) {
        val context = sheet.context
        context.startActivity(Intent(context, ProfileActivity::class.java))
    }
}
