package app.liveness.steps

import app.liveness.LivenessStep
import com.google.mlkit.vision.face.Face

/**
 * The head turns to one side and then the other (in either order) before this check passes.
 */
class HeadTurnStep : LivenessStep {
    var turnedLeft = false
    var turnedRight = false

    override fun start() {
        turnedLeft = false
        turnedRight = false
    }

    override fun matches(face: Face): Boolean {
        val y = face.headEulerAngleY
        if (y > 25f) turnedLeft = true
        if (y < -25f) turnedRight = true
        return turnedLeft && turnedRight
    }
}
