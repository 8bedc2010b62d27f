package app.callbacks

import android.app.Activity
import android.content.Intent
import com.bs.doostino.app.activity.LivenessActivity
import java.io.File

/**
 * Runs once a photo has been saved. Kind 2 (the liveness check): the photo joins the "images" the
 * screen hands back to its caller, so the result holds every step's photo taken so far.
 */
class ActivityAction(val target: Any, val kind: Int) : (File) -> Unit {
    override fun invoke(file: File) {
        (target as LivenessActivity).run {
            val images = intent.getStringArrayListExtra("images") ?: ArrayList()
            images.add(file.absolutePath)
            intent.putStringArrayListExtra("images", images)
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("images", images))
        }
    }
}
