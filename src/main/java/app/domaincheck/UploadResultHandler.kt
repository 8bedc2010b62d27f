/*
 * Handles two roles through its two untyped fields. As a dialog button listener it sends the
 * picked file to ProfileActivity: to the story upload sheet when mediaType is "story", and to
 * normal processing otherwise. As a failure listener it closes the face detector and reports an
 * empty face list.
 */
package app.domaincheck

import com.bs.doostino.app.activity.profile.FaceDetectCallback
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.face.FaceDetector
import java.io.File

class UploadResultHandler(val activity: Any, val file: Any) : OnFailureListener, app.dialog.DialogButtonListener {
    override fun onButtonClick(source: app.dialog.ActionEvent) {
        val profile = activity as ProfileActivity
        val picked = file as File
        if (profile.mediaType == "story") {
            profile.showStoryUploadSheet(picked)
        } else {
            profile.processPickedFile(picked)
        }
    }

    override fun onFailure(e: Exception) {
        val detector = activity as FaceDetector
        val callback = file as FaceDetectCallback
        detector.close()
        callback.invoke(emptyList<Any>())
    }

}
