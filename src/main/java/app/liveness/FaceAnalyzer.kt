/*
 * Passes camera frames to an ML Kit face detector through CameraX's MlKitAnalyzer. Before
 * delegating, it stores the frame's longer side in targetSize for the consumer's placement checks.
 * Results are delivered on the main looper to a DetectionResultConsumer, which reads detector and
 * targetSize back from this analyzer.
 */
package app.liveness

import androidx.camera.mlkit.vision.MlKitAnalyzer as DetectorAnalyzer
import android.os.Handler
import android.os.Looper
import android.util.Size
import app.util3.AppUtils
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.face.FaceDetection
import androidx.core.os.ExecutorCompat
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlin.math.max

class FaceAnalyzer(session: LivenessSession) : ImageAnalysis.Analyzer {
    val detector = FaceDetection.getClient(FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(1).setClassificationMode(2).setPerformanceMode(1).setMinFaceSize(0.15f).build())
    val imageAnalysis = DetectorAnalyzer(
        AppUtils.wrapSingle(detector), ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL,
        ExecutorCompat.create(Handler(Looper.getMainLooper())),
        DetectionResultConsumer(session, this)
    )
    /**
     * Used until the first frame arrives, then replaced by the longer side of each frame.
     */
    var targetSize = 640

    override fun getDefaultTargetResolution(): Size = imageAnalysis.getDefaultTargetResolution()

    override fun analyze(frame: ImageProxy) {
        targetSize = max(frame.width, frame.height)
        imageAnalysis.analyze(frame)
    }
}
