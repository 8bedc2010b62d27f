/*
 * Handles the server's reply to an avatar delete for ProfileActivity. A successful reply with a
 * body announces a profile reload over EventBus, clears the cached avatar, redraws the profile and
 * confirms with a dialog.
 */
package com.bs.doostino.app.activity.profile

import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AvatarDeleteCallback(private val activity: ProfileActivity) :
    Callback<StatusResponse> {
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>) {
        // An unsuccessful status or an empty body falls through silently, with nothing shown.
        if (response.isSuccessful && response.body() != null) {
            EventBus.getDefault().post(LoadProfileEvent())
            // Cleared before renderProfile so the redraw no longer shows the old avatar.
            activity.currentUser?.avatar = null
            activity.renderProfile()
            AppUiUtils.showMessageDialog(activity, activity.getString(
                R.string.txt_avatar_delete),
                R.drawable.ic_done)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
