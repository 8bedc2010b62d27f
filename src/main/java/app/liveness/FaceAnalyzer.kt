package app.liveness

import analysis.DetectorAnalyzer
import android.os.Handler
import android.os.Looper
import android.util.Size
import app.util3.AppUtils
import camera.FrameAnalysis
import camera.ImageFrame
import detection.Detectors
import androidx.core.os.ExecutorCompat
import facedetection.DetectionOptions
import kotlin.math.max

class FaceAnalyzer(session: LivenessSession) : FrameAnalysis.Analyzer {
    /**
     * AppUtils.wrapSingle(detector) goes to the analyzer. The consumer later looks up this same
     * instance in the result maps.
     */
    val detector = Detectors.create(DetectionOptions(2, 1, 2, 1, 0.15f))
    val imageAnalysis = DetectorAnalyzer(
        AppUtils.wrapSingle(detector),
        ExecutorCompat.create(Handler(Looper.getMainLooper())),
        DetectionResultConsumer(session, this)
    )
    /**
     * Defaults to 640 until the first frame arrives.
     */
    var targetSize = 640

    override fun getDefaultTargetResolution(): Size = imageAnalysis.getDefaultTargetResolution()

    override fun analyze(frame: ImageFrame) {
        // Set before analysis because the consumer scales its region bounds by the frame's longer
        // side.
        targetSize = max(frame.width, frame.height)
        imageAnalysis.analyze(frame)
    }
}
