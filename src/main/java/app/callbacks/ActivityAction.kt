package app.callbacks

import com.bs.doostino.app.activity.LivenessActivity
import java.io.File

/**
 * Runs once a photo has been saved. Kind 2 (the liveness check): the photo of a passed step joins
 * the captured images, in capture order; the screen hands them back only once its capture button
 * has taken the profile photo, so leaving it earlier sends nothing.
 */
class ActivityAction(val target: Any, val kind: Int) : (File) -> Unit {
    override fun invoke(file: File) {
        (target as LivenessActivity).capturedImages.add(file.absolutePath)
    }
}
