/*
 * Opens a profile bottom sheet for the user returned by a profile request. Only a successful
 * response with a body is used, and constructing ProfileBottomSheet is the whole action. Failures
 * are only reported.
 */
package app.chat.action

import app.admin.actions.reportError
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileDialogCallback(
    private val activity: ChatActivity
) : Callback<ProfileResponse> {
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        t.reportError()

    }

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
            if (response.isSuccessful && response.body() != null) {
                val user = response.body()!!.user!!
                ProfileBottomSheet(activity,user)
            }

    }
}
