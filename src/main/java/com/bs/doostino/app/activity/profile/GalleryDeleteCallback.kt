/*
 * Applies a successful gallery photo delete to the adapter by dropping the cell at the captured
 * position and possibly restoring the empty add-photo slot; failures are only logged.
 */
package com.bs.doostino.app.activity.profile

import app.click.ErrorLogger
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryDeleteCallback(
    private val activity: ProfileActivity,
    private val position: Int
) : Callback<StatusResponse> {
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>) {
        if (response.isSuccessful && response.body() != null) {
            val wrapper = activity
            val position = position
            // The position is the one captured when the menu was opened, so it must still index
            // the same cell in visibleItems.
            wrapper.galleryAdapter.visibleItems.removeAt(position)
            wrapper.galleryAdapter.notifyItemRemoved(position)
            // bring back the empty "add photo" slot while below the limit
            if (wrapper.galleryAdapter.visibleItems.size - 1 < myApplication
                    .getSettingInt("gallery_max_count")) {
                wrapper.galleryAdapter.allItems.add(Users.User.Gallery())
                wrapper.galleryAdapter.refreshItems()
            }
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
