/*
 * Fetches the signed-in profile. A successful response with a user is saved to AppPrefs, and
 * ProfileLoadedEvent is then posted on the default EventBus. Unsuccessful responses and null
 * bodies end silently, and network failures are only logged.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppPrefs
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.event.ProfileLoadedEvent
import com.bs.doostino.app.model.ProfileResponse
import app.network2.ApiClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileLoadCallback(val activity: ProfileEditActivity) : Callback<ProfileResponse> {
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) return
        if (response.body() == null) return

        val profile = response.body()!!.user
        // Request the profile again until the response carries a user
        if (profile == null) {
            // There is no retry limit or delay, and each attempt chains a fresh callback bound to
            // the same activity.
            ApiClient.getApiCalls(activity).profile().enqueue(ProfileLoadCallback(activity))
            return
        }
        // The profile is saved before the event is posted, so subscribers that read AppPrefs see
        // the new profile.
        AppPrefs.saveProfile(profile)
        EventBus.getDefault().post(ProfileLoadedEvent())
    }
}
