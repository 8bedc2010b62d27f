/*
 * Holds the progress of a liveness check: the ordered steps, the current and last-started step
 * indexes, the last reported state, a cache of recent faces, and an optional holder for the
 * activity whose views show prompts.
 */
package app.liveness

import app.chat.ui.MultiCallback
import com.bs.doostino.app.activity.LivenessActivity
import com.google.mlkit.vision.face.Face
import java.util.LinkedList

class LivenessSession(vararg tasks: LivenessStep) {

    init {
        // At least one step is required; an empty argument list throws IllegalStateException.
        if (tasks.isEmpty()) {
            throw IllegalStateException("no tasks")
        }
    }
    val steps: List<LivenessStep> = tasks.toList()
    var currentIndex = 0
    var lastIndex = -1
    var state = -1
    val recentFaces = LinkedList<Face>()
    var activityHolder: MultiCallback? = null

    fun updateState(step: LivenessStep, newState: Int) {
        // A state equal to the stored one is ignored; only state 1 writes a message, and every
        // other value is only recorded.
        if (newState != state) {
            state = newState
            when {
                newState == -1 -> return
                newState == 1 -> {
                    activityHolder?.let { holder ->
                        val activity = holder.target as LivenessActivity
                        activity.binding.messageText.text = "بیش از یک چهره در تصویر شناسایی شد!"
                    }
                }
            }
        }
    }
}
