package app.liveness.steps

import app.liveness.LivenessStep
import com.google.mlkit.vision.face.Face

/**
 * Passes on a clear smile. A face without a smile score never passes.
 */
class SmileStep : LivenessStep {
    override fun matches(face: Face): Boolean = (face.smilingProbability ?: 0f) > 0.8f
}
