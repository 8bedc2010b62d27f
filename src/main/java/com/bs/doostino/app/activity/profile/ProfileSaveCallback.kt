/*
 * Runs after a profile save succeeds. For non-admins it counts the save in a server config, then
 * records a timestamp config for each field whose input differs from the profile stored in
 * AppPrefs. Next it posts LoadProfileEvent, reloads the profile through ProfileLoadCallback and
 * builds a success dialog. The comparisons run before the reload starts, so they see the stored
 * copy from before the save.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.callback.ProfileConfigCallback
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.StatusResponse
import app.network2.ApiClient
import app.ui.story.CallbackAdapter
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class ProfileSaveCallback(val activity: ProfileEditActivity, val gender: String?) :
    Callback<StatusResponse?> {

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
        ErrorLogger.logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) return
        if (!AppPrefs.getProfile(activity).isAdmin) {
            // A stored saved_profile_count of 3 is sent as "4" in a separate request handled by
            // ProfileConfigCallback.
            val profileSavedCount = AppPrefs.getProfile(activity).getConfigAsInt("saved_profile_count") + 1
            ApiClient.getApiCalls(activity)
                .ProfileSetConfig("saved_profile_count", profileSavedCount.toString())
                .enqueue(ProfileConfigCallback())
        }
        // Name, age and gender stamps apply only when editing one's own profile (user null). Each
        // stamp is the current epoch milliseconds as text. The age input is compared with the
        // stored age turned into an Int and then into text, so "25" matches a stored age whose Int
        // value is 25.
        if (activity.user == null && activity.binding.ageInput.text.toString() != AppPrefs.getProfile(activity).age.toInt()
                .toString()
        ) ProfileEditActivity.saveProfileConfig(activity, "lastAgeTime", Calendar.getInstance().timeInMillis.toString())
        if (activity.user == null && activity.binding.nameInput.text.toString() != AppPrefs.getProfile(activity).name
        ) ProfileEditActivity.saveProfileConfig(activity, "lastNameTime", Calendar.getInstance().timeInMillis.toString())
        // City has no user check, so its stamp is written even while another user is being edited.
        if (activity.binding.cityInput.text.toString() != AppPrefs.getProfile(activity).city
        ) ProfileEditActivity.saveProfileConfig(activity, "lastCityTime", Calendar.getInstance().timeInMillis.toString())
        if (activity.user == null && gender != AppPrefs.getProfile(activity).gender
        ) ProfileEditActivity.saveProfileConfig(activity, "lastGenderTime", Calendar.getInstance().timeInMillis.toString())

        EventBus.getDefault().post(LoadProfileEvent())
        // When it succeeds, ProfileLoadCallback replaces the stored profile with the server's
        // copy.
        ApiClient.getApiCalls(activity).profile().enqueue(ProfileLoadCallback(activity))
        AppUiUtils.showImageDialog(
            activity,
            activity.getString(R.string.request_status),
            activity.getString(R.string.success_title),
            activity.getString(R.string.profile_save),
            CallbackAdapter(activity,3),
            R.drawable.ic_done
        )
    }
}
