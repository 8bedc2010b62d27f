package storyview

import app.click.ErrorLogger
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single story was opened: its owner's full profile is loaded and shown in the viewer's header.
 */
class ProfileUserCallback(val activity: StoryViewActivity) : Callback<ProfileResponse> {

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        val user = response.body()?.user
        if (activity.isFinishing || !response.isSuccessful || user == null) return
        activity.user = user
        activity.setupProfile()
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
