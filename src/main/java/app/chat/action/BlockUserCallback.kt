/*
 * Handles the server's reply to a block request for the chat's other user. A successful HTTP
 * response marks that user blocked locally and shows a confirmation dialog. A transport failure
 * passes the throwable to reportError.
 */
package app.chat.action

import android.content.Context
import app.admin.actions.reportError
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlockUserCallback(
    val activity: ChatActivity
) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
        reportError(t, t)
    }

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        // Only the HTTP status is checked, and the body is never read. An unsuccessful response
        // changes nothing and shows no dialog. otherUser must be set here, or the !! throws.
        if (response.isSuccessful) {
            val users: Users.User = activity.otherUser!!
            users.setBlocked(true)
            val context: Context = this.activity
            AppUiUtils.showImageDialog(
                context,
                context.getString(R.string.got_it),
                this.activity.getString(R.string.user_blocked),
                this.activity.getString(R.string.title_ok),
                null,
                R.drawable.ic_done
            )
        }
    }
}
