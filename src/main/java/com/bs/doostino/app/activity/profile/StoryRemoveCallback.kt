/*
 * After the server confirms a story deletion, removes the item at the given position from the
 * adapter's visible list and notifies the adapter. Then, if the list is under story_max_count, it
 * makes sure an empty Story slot sits at the end. The position has to still match the visible list
 * when the response arrives, because removeAt uses it directly.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.myApplication
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryRemoveCallback(
    private val activity: ProfileActivity, private val position: Int
) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, throwable: Throwable) {
        ErrorLogger.logError(call, "call", throwable, "t", throwable)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") || response.body() == null) return
        activity.storyAdapter.visibleItems.removeAt(position)
        activity.storyAdapter.notifyItemRemoved(position)
        // lastIndex is -1 when nothing is left, which passes both checks below and appends a slot;
        // with a limit of 5 and two real stories left, lastIndex is 1 and a slot is added.
        val lastIndex = activity.storyAdapter.visibleItems.size - 1
        // A list that still ends with its add slot keeps just that one.
        if (lastIndex >= 0 && activity.storyAdapter.visibleItems[lastIndex]._id == null) return
        // Below the story limit an empty story entry is appended again
        if (lastIndex < myApplication.getSettingInt("story_max_count")) {
            // The slot goes into allItems rather than the visible list, and applyFilter is called
            // afterwards to refresh what is shown.
            activity.storyAdapter.allItems.add(StoryResponse.Story())
            activity.storyAdapter.applyFilter()
        }
    }
}
