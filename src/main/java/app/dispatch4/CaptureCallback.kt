package app.dispatch4

import android.app.Activity
import android.content.Intent
import com.bs.doostino.app.activity.LivenessActivity
import java.io.File

/**
 * The profile photo, taken with the capture button that the last liveness step shows (kind 2): it
 * joins the captured images, and the screen hands them all back to its caller and closes.
 */
class CaptureCallback(
    private val activity: LivenessActivity,
    private val kind: Int
) : (File) -> Unit {
    override fun invoke(file: File) {
        activity.capturedImages.add(file.absolutePath)
        activity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("images", activity.capturedImages))
        activity.finish()
    }
}
