package app.liveness.steps

import app.liveness.LivenessStep
import com.google.mlkit.vision.face.Face
import kotlin.math.abs

/**
 * First check: the face, already found inside the frame's region, looks straight at the camera.
 */
class FaceInFrameStep : LivenessStep {
    override fun matches(face: Face): Boolean =
        abs(face.headEulerAngleY) < 12f && abs(face.headEulerAngleZ) < 12f
}
