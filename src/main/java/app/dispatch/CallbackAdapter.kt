package app.dispatch

import android.util.Size
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.ui.MultiCallback
import app.controller.CameraControllerBase
import app.controller.LifecycleController
import app.core.ControllerTask
import app.core.LensSelector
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
import app.res.ColorResources
import app.results.ResultCallback
import app.threads.Threads
import profile.visits.VisitFragment
import com.bs.doostino.app.activity.LivenessActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity

/**
 * Adapter for several callback interfaces; kind selects the behavior and the runtime type target
 * must have.
 */
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ResultCallback<Any?>, DialogButtonListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val fragment = target as VisitFragment
        // Refresh restarts paging at page 1 and empties the list before loading.
        fragment.page = 1
        fragment.adapter.clearAll()
        fragment.loadVisits()
    }

    override fun onButtonClick(result: ActionEvent) {
        // kind 4 saves the profile; every other kind expects a MainActivity.
        if (kind == 4) {
            val act = target as ProfileEditActivity
            act.btnSave()
        } else {
            val act = target as MainActivity
            // The filter is cleared before reload, so the reload runs unfiltered.
            act.filterQuery = ""
            act.reload()
        }
    }

    /**
     * granted must be a Boolean; false shows a short toast and finishes the activity.
     */
    override fun onLivenessResult(granted: Any?) {
        val activity = target as LivenessActivity
        if (granted as Boolean) {
            val cameraController = LifecycleController(activity)
            activity.cameraController = cameraController
            // Controller setters must run on the main thread; each block below re-checks it.
            Threads.checkMainThread()
            cameraController.ready = true

            val sizeController = activity.cameraController
            // 500x500 target; capture is recreated and the camera restarted only when the size
            // actually changes.
            val targetSize = CameraControllerBase.TargetSize(Size(500, 500))
            Threads.checkMainThread()
            val currentSize = sizeController.imageCaptureTargetSize
            if (currentSize != targetSize) {
                sizeController.imageCaptureTargetSize = targetSize
                Threads.checkMainThread()
                sizeController.recreateImageCapture(sizeController.imageCapture.captureMode)
                sizeController.startCamera(null)
            }

            val selectorController = activity.cameraController
            val mCameraSelector = LensSelector.FRONT
            Threads.checkMainThread()
            if (selectorController.cameraSelector !== mCameraSelector) {
                val lensFacing = mCameraSelector.getLensFacing()
                // Per the exception message, flash mode 3 needs a lens facing of 0 or an unknown
                // facing.
                if (selectorController.imageCapture.getFlashMode() == 3 && lensFacing != null && lensFacing != 0) {
                    throw IllegalStateException("Not a front camera despite setting FLASH_MODE_SCREEN")
                }
                // The previous selector is passed to the restart task.
                val previousSelector = selectorController.cameraSelector
                selectorController.cameraSelector = mCameraSelector
                val provider = selectorController.cameraProvider
                // With no provider yet, only the selector field changes.
                if (provider != null) {
                    // All four use cases are unbound before restarting with the new lens.
                    provider.unbind(
                        selectorController.preview,
                        selectorController.imageCapture,
                        selectorController.imageAnalysis,
                        selectorController.videoCapture
                    )
                    selectorController.startCamera(ControllerTask(selectorController, 4, previousSelector))
                }
            }

            val analysisController = activity.cameraController
            val executor = ColorResources.getMainExecutor(activity)
            val handler = MultiCallback(activity, 4)
            val steps = arrayOf<LivenessStep>(
                FaceInFrameStep(),
                HeadTurnStep(),
                SmileStep(),
                SecondSmileStep(),
                ProfilePhotoStep()
            )
            val _LivenessSession = LivenessSession(steps)
            _LivenessSession.activityHolder = handler
            val analyzer = FaceAnalyzer(_LivenessSession)
            Threads.checkMainThread()
            val previousAnalyzer = analysisController.analyzer
            // A new analyzer is built on every call, so this branch always runs.
            if (previousAnalyzer !== analyzer || analysisController.analysisExecutor !== executor) {
                analysisController.analysisExecutor = executor
                analysisController.analyzer = analyzer
                analysisController.imageAnalysis.setAnalyzer(executor, analyzer)
                // Analysis is recreated only when the default target resolution differs; a null
                // previous analyzer counts as different unless the new value is also null.
                if (previousAnalyzer?.getDefaultTargetResolution() != analyzer.getDefaultTargetResolution()) {
                    val strategy = analysisController.imageAnalysisBackpressureStrategy
                    analysisController.recreateImageAnalysis(
                        strategy,
                        analysisController.imageAnalysis.getImageQueueDepth(),
                        analysisController.imageAnalysis.getOutputImageFormat()
                    )
                    analysisController.startCamera(null)
                }
            }

            // Apply to previews.
            val lifecycleController = activity.cameraController
            Threads.checkMainThread()
            // The lifecycle owner is set last, after the size, lens and analyzer are configured.
            lifecycleController.lifecycleOwner = activity
            lifecycleController.startCamera(null)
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
