/*
 * Stores the user from a successful profile response with a body on activity.user, then calls
 * refreshViews so the screen redraws from it. Failures are only reported and leave the stored user
 * unchanged.
 */
package app.chat.action

import app.admin.actions.reportError
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileLoadCallback(
    private val activity: ChatActivity
) : Callback<ProfileResponse> {
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        t.reportError()
    }

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
            if (response.isSuccessful && response.body() != null) {
                activity.user = response.body()!!.user
                activity.refreshViews()
            }

    }
}
