package util

import android.content.Intent
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity

/**
 * "I'll add a photo now" in the no-photo warning: the profile editor opens, where the avatar is
 * set. kind is 4, that warning, the only caller.
 */
class UploadPhotoAction(val activity: MainActivity, val kind: Int) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent?) {
        activity.startActivity(Intent(activity, ProfileEditActivity::class.java))
    }
}
