package app.story.credit

import com.adivery.sdk.W_2
import com.adivery.sdk.networks.adivery.`AdiveryAdapter$d`
import com.adivery.sdk.networks.adivery.t_2
import com.bs.doostino.app.activity.story.StoryViewActivity
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import E.Y_2
import l0.b_2
import x.C_2
import java.util.concurrent.atomic.AtomicReference

/**
 * One object serves several callback interfaces. Each method casts target to its own type, so the
 * caller must pass the matching one.
 */
class CallbackBridge(val target: Any, val action: Int) :
	DialogButtonListener, b_2.c_2, W_2 {
	override fun a(o: Any?) {
		`AdiveryAdapter$d`.c(target as t_2, o)
	}

	/**
	 * Cancelling the dialog resumes the story progress that was paused when it opened.
	 */
	override fun onButtonClick(reject: ActionEvent?) {
		(target as StoryViewActivity).binding.storyProgress.resume()
	}

	override fun e(request: b_2.a_2): Any {
		when (action) {
			1 -> {
				(target as AtomicReference<Any?>).set(request)
				return "Terminate InputBuffer"
			}

			else -> {
				val flashTask = target as C_2.g_2
				// request.b(null) runs on both paths. The torch is switched on first only when the
				// check holds.
				if (!flashTask.e.b()) {
					request.b(null)
				} else {
					Y_2.a("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch")
					flashTask.a.r(true)
					request.b(null)
				}
				return "EnableTorchInternal"
			}
		}
	}
}
