package app.story.credit

import app.click.ErrorLogger
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryViewedCallback(
	val activity: StoryViewActivity,
	val storyId: String
) :
	Callback<StatusResponse?> {
	/**
	 * Runs for every response, including HTTP error codes, because the status is not checked here.
	 */
	override fun onResponse(
		call: Call<StatusResponse?>,
		response: Response<StatusResponse?>
	) {
		// 1) Access the list of stories from activity
		val stories = activity.stories

		// 2) Find the story object whose _id matches storyId, if present
		val matchingStory = stories.firstOrNull { it._id == storyId }

		// 3) If we found a matching story, mark it as viewed
		matchingStory?.let {
			// A storyId that is no longer in the list changes nothing.
			it.viewSetted = true
		}
	}

	override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
		// Failures are logged only, and the story stays unmarked.
		ErrorLogger.logFailure(call, "call", t, "t", t)
	}

}
