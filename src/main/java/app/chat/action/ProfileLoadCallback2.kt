/*
 * Retrofit callback that stores the fetched profile user on the chat screen and redraws the chat;
 * failures go to the error reporter.
 */
package app.chat.action

import app.admin.actions.reportError
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileLoadCallback2(private val activity: ChatActivity) : Callback<ProfileResponse> {
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        reportError(t, t);
    }

    override fun onResponse(
        call: Call<ProfileResponse>,
        response: Response<ProfileResponse>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            val o = response.body()!!
            val user = o.user
            // The user is stored as returned, even if null, before the refresh so the redraw reads
            // the new value.
            activity.profileUser = user
            activity.refreshChatView()
        }
    }
}
