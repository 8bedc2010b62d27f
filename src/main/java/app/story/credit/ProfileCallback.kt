/*
 * Loads a fetched profile into the story screen: when CameraResultHelper accepts the response, the
 * body's user is stored on the activity and setupProfile is called.
 */
package app.story.credit

import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback(val activity: StoryViewActivity) : Callback<ProfileResponse?> {
	override fun onResponse(call: Call<ProfileResponse?>, response: Response<ProfileResponse?>) {
		if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
			// A missing body leaves user null, and the value is assigned before setupProfile runs.
			activity.user = response.body()?.user
			activity.setupProfile()
		}
	}

	override fun onFailure(call: Call<ProfileResponse?>, t: Throwable) {
	}
}
