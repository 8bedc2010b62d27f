package profile

import android.app.Activity
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opens the profile sheet of the user a screen asked for (the spam list's senders). Nothing
 * opens when the answer carries no user or the screen is closing.
 */
class ProfileCallback(val activity: Activity) : Callback<ProfileResponse> {

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (activity.isFinishing) return
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            response.body()?.user?.let { ProfileBottomSheet(activity, it) }
        }
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
