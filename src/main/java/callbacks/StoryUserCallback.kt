package callbacks

import app.click.ErrorLogger
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The stories of the user whose stories the viewer opened: they replace the list, and playback
 * starts from the first. A user with no stories leaves the viewer nothing to show, so it closes.
 */
class StoryUserCallback(val activity: StoryViewActivity) : Callback<StoryResponse> {

    override fun onResponse(call: Call<StoryResponse>, response: Response<StoryResponse>) {
        if (activity.isFinishing) return
        val stories = response.body()?.stories
        if (!response.isSuccessful || stories == null) return
        if (stories.isEmpty()) {
            activity.finish()
            return
        }
        activity.stories.clear()
        activity.stories.addAll(stories)
        activity.setupStories()
    }

    override fun onFailure(call: Call<StoryResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
