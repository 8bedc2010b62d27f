/*
 * Stores the user from a successful profile response on the activity, then runs the supplied
 * callback. Failures are only logged.
 */
package app.main.listeners

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback : Callback<ProfileResponse> {

    private var activity: MainActivity? = null
    private var onProfileLoaded: (() -> Unit)? = null

    constructor(activity: MainActivity?, onProfileLoaded: (() -> Unit)?) {
        this.activity = activity
        this.onProfileLoaded = onProfileLoaded
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            val user = response.body()!!.user
            // The user is assigned before the callback runs, so the callback can read profileUser.
            // A null user is stored as given.
            activity!!.profileUser = user
            // onProfileLoaded must be non-null whenever a successful response arrives.
            onProfileLoaded!!.invoke()
        }
    }
}
