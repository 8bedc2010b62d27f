/*
 * Holds the story while a finger is down: a press pauses the progress and lifting the finger
 * resumes it.
 */
package app.story.credit

import android.view.MotionEvent
import android.view.View
import com.bs.doostino.app.activity.story.StoryViewActivity

class StoryTouchListener(val activity: StoryViewActivity) : View.OnTouchListener {
	override fun onTouch(v: View?, event: MotionEvent?): Boolean {
		when (event?.action) {
			MotionEvent.ACTION_DOWN -> {
				activity.binding.storyProgress.pause()
			}

			MotionEvent.ACTION_UP -> {
				activity.binding.storyProgress.resume()
			}
		}
		// Returning true consumes the press, so this view also receives the later ACTION_UP.
		return true
	}
}
