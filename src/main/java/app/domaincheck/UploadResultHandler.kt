package app.domaincheck

import com.bs.doostino.app.activity.profile.FaceDetectCallback
import com.bs.doostino.app.activity.profile.ProfileActivity
import java.io.File

class UploadResultHandler(val activity: Any, val file: Any) : m6.d_2, app.dialog.DialogButtonListener {
    override fun onButtonClick(source: app.dialog.ActionEvent) {
        val profile = activity as ProfileActivity
        val picked = file as File
        // Story media goes to the story upload sheet. Every other media type is processed as a
        // normal pick.
        if (profile.mediaType == "story") {
            profile.showStoryUploadSheet(picked)
        } else {
            profile.processPickedFile(picked)
        }
    }

    override fun f(e: Exception) {
        val detector = activity as z8.a_2
        val callback = file as FaceDetectCallback
        // On failure the detector is still closed, and the callback gets an empty list instead of
        // nothing.
        detector.close()
        callback.invoke(emptyList())
    }

}
