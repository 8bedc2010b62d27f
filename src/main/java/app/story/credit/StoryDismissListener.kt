/*
 * Resumes the story progress whenever the attached dialog is dismissed, however it was closed.
 */
package app.story.credit

import android.content.DialogInterface
import com.bs.doostino.app.activity.story.StoryViewActivity

class StoryDismissListener(val activity: StoryViewActivity) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialog: DialogInterface?) {
		activity.binding.storyProgress.resume()
	}
}
