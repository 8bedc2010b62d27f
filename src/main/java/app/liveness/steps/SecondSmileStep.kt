package app.liveness.steps

import app.liveness.LivenessStep
import com.google.mlkit.vision.face.Face

/**
 * A second smile: the face must first stop smiling, so a held smile from the step before does not
 * count.
 */
class SecondSmileStep : LivenessStep {
    var relaxed = false

    override fun start() {
        relaxed = false
    }

    override fun matches(face: Face): Boolean {
        val smile = face.smilingProbability ?: return false
        if (smile < 0.3f) relaxed = true
        return relaxed && smile > 0.8f
    }
}
