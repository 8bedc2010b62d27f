package app.dispatch4

import com.bs.doostino.app.activity.LivenessActivity
import java.io.File

/**
 * A liveness photo was saved (kind 2): its path joins the captured images, in capture order.
 */
class CaptureCallback(
    private val activity: LivenessActivity,
    private val kind: Int
) : (File) -> Unit {
    override fun invoke(file: File) {
        activity.capturedImages.add(file.absolutePath)
    }
}
