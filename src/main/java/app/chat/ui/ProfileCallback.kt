/*
 * Stores the fetched user profile in the ChatListFragment's currentUser when the response succeeds
 * with a body. Other responses change nothing, and failures go to ErrorLogger with the call and
 * throwable.
 */
package app.chat.ui

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback(val fragment: ChatListFragment) : Callback<ProfileResponse> {

    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.log(call, "call", t, "t", t)
    }

    override fun onResponse(
        call: Call<ProfileResponse>,
        response: Response<ProfileResponse>
    ) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            val profileResponse = response.body()
            val user = profileResponse!!.user
            fragment.currentUser = user
        }
    }
}
