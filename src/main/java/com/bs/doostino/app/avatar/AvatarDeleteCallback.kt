package com.bs.doostino.app.avatar

import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An admin deleted the avatar of the user open in the edit screen: the screen drops the avatar
 * and says so.
 */
class AvatarDeleteCallback(private val activity: ProfileEditActivity) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // A non-2xx answer or a failed operation leaves the avatar shown.
        if (response.isSuccessful && response.body()?.operation == "success") {
            activity.user?.let {
                it.avatar = null
                activity.bindUser(it)
            }
            AppUiUtils.showMessageDialog(activity, activity.getString(R.string.txt_avatar_delete), R.drawable.ic_done)
        } else {
            AppUiUtils.showMessageDialog(activity, response.body()?.error ?: activity.getString(R.string.failed), R.drawable.ic_error)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
