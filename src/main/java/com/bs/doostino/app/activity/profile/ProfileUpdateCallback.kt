/*
 * Handles the reply to an update of another user's profile. A successful response with a body
 * reloads that user into the screen and shows a success dialog, while network failures are only
 * logged.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileUpdateCallback(val activity: ProfileEditActivity) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) return
        if (response.body() != null) {
            // activity.user must be non-null here, or the !! throws.
            activity.loadUserProfile(activity.user!!)
            AppUiUtils.showMessageDialog(activity, activity.getString(R.string.success_message), R.drawable.ic_done)
        }
    }
}
