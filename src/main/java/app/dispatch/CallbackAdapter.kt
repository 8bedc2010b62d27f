/*
 * Adapts one object to three callback interfaces, and each callback casts target to the receiver
 * it expects. A swipe refresh needs a VisitFragment, a dialog click needs a ProfileEditActivity,
 * and the camera permission result needs a LivenessActivity. Only the dialog click reads kind. If
 * target has the wrong type for the callback that fires, the cast throws ClassCastException.
 */
package app.dispatch

import android.util.Size
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.ui.MultiCallback
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraSelector
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import app.liveness.FaceAnalyzer
import app.liveness.LivenessSession
import app.liveness.LivenessStep
import app.liveness.steps.ProfilePhotoStep
import app.liveness.steps.FaceInFrameStep
import app.liveness.steps.SecondSmileStep
import app.liveness.steps.HeadTurnStep
import app.liveness.steps.SmileStep
import profile.visits.VisitFragment
import com.bs.doostino.app.activity.LivenessActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity

class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ActivityResultCallback<Boolean>, DialogButtonListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page and adapter are reset before loadVisits is called, so the reload runs from page 1
     * against an emptied adapter.
     */
    override fun onRefresh() {
        val fragment = target as VisitFragment
        fragment.page = 1
        fragment.adapter.clearAll()
        fragment.loadVisits()
    }

    /**
     * Clicks with any kind other than 4 are ignored.
     */
    override fun onButtonClick(result: ActionEvent) {
        // kind 4 saves the profile.
        if (kind == 4) {
            val act = target as ProfileEditActivity
            act.btnSave()
        }
    }

    /**
     * The camera permission answer of the liveness screen: without it a short toast shows and the
     * screen closes.
     */
    override fun onActivityResult(granted: Boolean) {
        val activity = target as LivenessActivity
        if (granted) {
            // The controller is stored on the activity first, because the preview binding below
            // reads it back from that field.
            val cameraController = LifecycleCameraController(activity)
            activity.cameraController = cameraController
            // 500x500 target for the captured photos.
            cameraController.imageCaptureTargetSize = CameraController.OutputSize(Size(500, 500))
            cameraController.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

            // The analyzer gets the main executor, so frame analysis runs on the UI thread.
            val executor = ContextCompat.getMainExecutor(activity)
            val handler = MultiCallback(activity, 4)
            // The steps reach LivenessSession in this order through the spread operator.
            val steps = arrayOf<LivenessStep>(
                FaceInFrameStep(),
                HeadTurnStep(),
                SmileStep(),
                SecondSmileStep(),
                ProfilePhotoStep()
            )
            val _LivenessSession = LivenessSession(*steps)
            // The session's activityHolder is set before the analyzer is attached, so it is
            // already in place when the first frame arrives.
            _LivenessSession.activityHolder = handler
            val analyzer = FaceAnalyzer(_LivenessSession)
            cameraController.setImageAnalysisAnalyzer(executor, analyzer)

            // Binding ties opening and closing the camera to the activity's lifecycle.
            cameraController.bindToLifecycle(activity)
            activity.binding.cameraPreview.setController(activity.cameraController)
        } else {
            Toast.makeText(
                activity,
                "\u0645\u062c\u0648\u0632 \u062f\u0648\u0631\u0628\u06cc\u0646 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f!",
                Toast.LENGTH_SHORT
            ).show()
            activity.finish()
        }
    }
}
