/*
 * Handles the result of a profile fetch. Failures are logged through ErrorLogger. A successful
 * response with a body stores its user in AppPrefs and then posts ProfileImageRefreshEvent on the
 * default EventBus.
 */
package app.domaincheck

import app.click.ErrorLogger
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.event.ProfileImageRefreshEvent
import com.bs.doostino.app.model.ProfileResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFetchCallback : Callback<ProfileResponse> {
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            val body = response.body()
            // An unsuccessful response or a null body changes nothing and posts no event.
            if (body != null) {
                AppPrefs.saveProfile(body.user)
                EventBus.getDefault().post(ProfileImageRefreshEvent())
            }
        }
    }
}
