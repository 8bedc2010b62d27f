/*
 * start() runs when a step is entered and does nothing by default; matches decides whether a face
 * completes the step.
 */
package app.liveness

import com.google.mlkit.vision.face.Face

interface LivenessStep {
    fun start() {}
    fun matches(face: Face): Boolean
}
