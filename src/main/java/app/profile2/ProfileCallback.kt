/*
 * Handles the profile request result: when the success check passes and a body is present, it
 * copies that body's user onto the held activity. On failure, it only passes the call and the
 * error to the error logger.
 */
package app.profile2

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.activity.faq.FAQActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProfileCallback(
    @JvmField val activity: FAQActivity
) : Callback<ProfileResponse> {

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            val profileResponse = response.body()!!
            activity.user = profileResponse.user
        }
    }

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

}
