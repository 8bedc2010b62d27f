package app.photo

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.profile.ProfileActivity
import java.io.File

/** "Yes" on the photo check: the picked photo is uploaded as the profile's avatar. */
class UploadConfirmListener(
    private val activity: ProfileActivity,
    private val file: File
) : DialogButtonListener {
    override fun onButtonClick(event: ActionEvent) {
        activity.uploadAvatar(file)
    }
}
