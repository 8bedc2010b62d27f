package app.liveness.steps

import app.liveness.LivenessStep
import com.google.mlkit.vision.face.Face
import kotlin.math.abs

/**
 * Last check: a straight, level face, the shot that becomes the profile photo.
 */
class ProfilePhotoStep : LivenessStep {
    override fun matches(face: Face): Boolean =
        abs(face.headEulerAngleY) < 8f && abs(face.headEulerAngleZ) < 8f
}
