/*
 * Resumes the story progress of a StoryViewActivity when a dialog button fires, undoing the pause
 * made before the dialog opened.
 */
package app.story.credit

import com.bs.doostino.app.activity.story.StoryViewActivity
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener

class CallbackBridge(val target: Any, val action: Int) :
	DialogButtonListener {
	override fun onButtonClick(reject: ActionEvent?) {
		(target as StoryViewActivity).binding.storyProgress.resume()
	}
}
