/*
 * Puts the profile's stories into the activity's story adapter. It adds one empty Story at the end
 * while the count is below the story_max_count setting, so the list has an extra slot only when
 * another story is allowed.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.myApplication
import app.domaincheck.CameraResultHelper.Companion.isSuccessfulResponse
import app.click.ErrorLogger.Companion.logError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryLoadCallback(private val activity: ProfileActivity) : Callback<StoryResponse> {
    override fun onFailure(call: Call<StoryResponse>, throwable: Throwable) {
        logError(call, "call", throwable, "t", throwable)
    }

    override fun onResponse(call: Call<StoryResponse>, response: Response<StoryResponse>) {
        if (!isSuccessfulResponse(call, "call", response, "response") || response.body() == null) return
        val stories = response.body()!!.stories.toMutableList()
        // With a limit of 5, four stories become five items, and five stories stay at five.
        if (stories.size < myApplication.getSettingInt("story_max_count")) stories.add(StoryResponse.Story())
        activity.storyAdapter.setItems(stories)
    }
}
