/*
 * Runs a staged face-liveness check on each face-detection result. It picks the session's current
 * step, shows that step's prompt once when the step is entered, and checks where the detected face
 * sits before asking the step whether it is satisfied. A frame with several faces, no face, or a
 * badly placed face resets the session to step zero through updateState and the index fields. A
 * short deque of recent faces covers frames where detection finds nothing. When a step matches, a
 * photo is taken into the activity's cache directory and the index moves on.
 */
package app.liveness

import androidx.camera.mlkit.vision.MlKitAnalyzer as DetectorAnalyzer
import android.annotation.SuppressLint
import android.util.Log
import app.callbacks.ActivityAction
import app.domaincheck.hide
import app.domaincheck.show
import app.liveness.steps.FaceInFrameStep
import app.liveness.steps.HeadTurnStep
import app.liveness.steps.ProfilePhotoStep
import app.liveness.steps.SecondSmileStep
import app.liveness.steps.SmileStep
import androidx.core.util.Consumer as ValueConsumer
import androidx.core.util.Preconditions as Validation
import com.bs.doostino.app.activity.LivenessActivity
import com.google.mlkit.vision.face.Face
import java.io.File

class DetectionResultConsumer(
    val session: LivenessSession,
    val analyzer: FaceAnalyzer
) : ValueConsumer<DetectorAnalyzer.Result> {

    @SuppressLint("SetTextI18n")
    override fun accept(resultObj: DetectorAnalyzer.Result) {
        val result = resultObj as DetectorAnalyzer.Result

        val detector = this.analyzer.detector
        val boxes = result.run {
            // Throws IllegalArgumentException unless the result holds either faces or an error for
            // this detector; when it holds only an error, boxes is null and the frame is handled
            // as faceless.
            Validation.checkArgument(getValue<Any>(detector) != null || getThrowable(detector) != null,
                "The detector does not exist")
            getValue<List<Face>>(detector)
        } as List<Face>?
        val imageSize = analyzer.targetSize
        val steps = session.steps
        // After the last step matches, currentIndex runs past the end, currentStep becomes null
        // and later frames are ignored.
        val currentStep = if (session.currentIndex < 0 || session.currentIndex >= steps.size) {
            null
        } else steps[session.currentIndex]

        currentStep?.let { step ->
            if (session.currentIndex != session.lastIndex) {
                session.lastIndex = session.currentIndex
                step.start()

                session.activityHolder?.let { holder ->
                    val activity = holder.target as LivenessActivity
                    val binding = activity.binding
                    // The capture view is hidden on entry to every step and shown again only for
                    // ProfilePhotoStep.
                    binding.captureView.hide()

                    when (step) {
                        is FaceInFrameStep -> {
                            binding.messageText.setText("چهره خودت رو بطور کامل در تصویر قرار بده")
                        }
                        is HeadTurnStep -> {
                            binding.messageText.setText("به آرامی سر خودت رو به چپ و راست حرکت بده")
                        }
                        is SmileStep -> {
                            binding.messageText.setText("لطفا لبخند بزن")
                        }
                        is SecondSmileStep -> {
                            binding.messageText.setText("لطفا لبخند بزن")
                        }
                        is ProfilePhotoStep -> {
                            binding.captureView.show()
                            binding.messageText.setText("آماده برای گرفتن عکس پروفایل")
                        }
                    }
                }
            }

            var matchedFace: Face? = null
            when {
                // With more than one face, a session already on step zero restarts that step in
                // place; any later step falls back to step zero.
                boxes != null && boxes.size > 1 -> {
                    session.updateState(step, 1)
                    if (session.currentIndex == 0) {
                        step.start()
                    } else {
                        session.currentIndex = 0
                        session.lastIndex = -1
                    }
                    session.recentFaces.clear()
                }
                boxes.isNullOrEmpty().not() || session.recentFaces.isNotEmpty() -> {
                    // The current frame's first face wins; with no face this frame, the newest
                    // cached face is popped instead, so each empty frame uses up one cache entry
                    // and at most five empty frames in a row are covered. The branch condition
                    // ensures one of the two sources is non-empty.
                    val candidate = (boxes?.firstOrNull() ?: session.recentFaces.pollFirst())!!

                    fun isFaceInDetectionRect(face: Face, size: Int): Boolean {
                        val rect = face.boundingBox
                        val cx = rect.centerX()
                        val cy = rect.centerY()

                        // For size 640, size / 8 is 80, so the centre must lie within 160..480 on
                        // both axes and each side of the box within 240..480; integer division
                        // truncates first, so 650 gives 162..486. Both axes use the same size even
                        // when the frame is not square.
                        if (cx < size / 8 * 2 || cx > size / 8 * 6 ||
                            cy < size / 8 * 2 || cy > size / 8 * 6
                        ) {
                            Log.d(
                                ::isFaceInDetectionRect.name,
                                "face center point is out of rect: ($cx, $cy)"
                            )
                            return false
                        }

                        val w = rect.width()
                        val h = rect.height()
                        if (w < size / 8 * 3 || w > size / 8 * 6
                            || h < size / 8 * 3 || h > size / 8 * 6
                        ) {
                            Log.d(
                                ::isFaceInDetectionRect.name,
                                "unexpected face size: $w x $h"
                            )
                            return false
                        }

                        return true
                    }

                    // A face that is off-centre or the wrong size resets the session to step zero
                    // and empties the cache, so old faces cannot carry later frames.
                    if (!isFaceInDetectionRect(candidate, imageSize)) {
                        session.updateState(step, 2)
                        session.currentIndex = 0
                        session.lastIndex = -1
                        session.recentFaces.clear()
                    } else {
                        // normal face
                        if (!boxes.isNullOrEmpty()) {
                            session.recentFaces.offerFirst(candidate)
                            if (session.recentFaces.size > 5) {
                                session.recentFaces.pollLast()
                            }
                        }
                        // updateState ignores a state equal to the last one, so the prompt text
                        // changes only on a transition.
                        session.updateState(step, -1)
                        matchedFace = candidate
                    }
                }
                else -> {
                    // No face and nothing cached: report state 0 and restart from step zero.
                    session.updateState(step, 0)
                    session.currentIndex = 0
                    session.lastIndex = -1
                    session.recentFaces.clear()
                }
            }

            // check matched step
            if (matchedFace != null) {
                if (session.recentFaces.isNotEmpty()) {
                    val last = session.recentFaces.last
                }

                // Each frame calls matches at most once, so a frame can complete at most one step;
                // the photo file is named by the current time in milliseconds inside cacheDir.
                if (step.matches(matchedFace)) {
                    session.activityHolder?.let { holder ->
                        steps.last()
                        val activity = holder.target as LivenessActivity
                        val photoFile = File(activity.cacheDir, System.currentTimeMillis().toString() + ".jpg")
                        activity.takePhoto(ActivityAction(activity, 2), photoFile)
                    }
                    session.currentIndex++
                }
            }
        }
    }
}
