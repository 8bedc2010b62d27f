/*
 * Handles a successful response to an avatar removal. It clears the avatar fields of the AppPrefs
 * profile, hides the progress bar and drops the pending avatarFile. It then marks the shown
 * profile unverified with no avatar and rebinds it. When another user is shown, it also asks the
 * server to unverify that user, and VerifyUserResultCallback reports the result.
 */
package com.bs.doostino.app.activity.profile

import android.view.View
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import app.network2.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserVerifyCallback(val activity: ProfileEditActivity) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) return
        if (response.body() != null) {
            // All three avatar sizes are cleared on the AppPrefs profile whichever user is being
            // shown.
            AppPrefs.getProfile(activity).avatar = null
            AppPrefs.getProfile(activity).avatar64 = null
            AppPrefs.getProfile(activity).avatar256 = null
            activity.binding.progressBar.visibility = View.GONE
            activity.avatarFile = null
            val user = activity.user
            if (user != null) {
                // The screen updates right away and does not wait for this request's result.
                ApiClient.getApiCalls(activity).adminUserVerify(user.id, false)
                    .enqueue(VerifyUserResultCallback(activity))
                activity.user?.avatar = null
                activity.user?.verify = false
                activity.bindUser(activity.user!!)
            } else {
                // When editing oneself, only avatar and verify are reset on the profile object
                // before rebinding.
                val profile = AppPrefs.getProfile(activity)
                profile.avatar = null
                profile.verify = false
                activity.bindUser(profile)
            }

            AppUiUtils.showMessageDialog(activity, activity.getString(R.string.success_message), R.drawable.ic_done)
        }
    }
}
