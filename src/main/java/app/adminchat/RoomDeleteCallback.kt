package app.adminchat

import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.StatusResponse
import app.domaincheck.CameraResultHelper
import app.click.ErrorLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for deleting the admin chat row captured at construction. On failure it only
 * logs through ErrorLogger. On success it removes that index and updates the empty view.
 */
class RoomDeleteCallback(
        private val activity: AdminUserChatActivity,
        private val position: Int
) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable): Unit {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>): Unit {
        // A response that fails this check leaves the list untouched.
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            val adapter = activity.adapter
            adapter.visibleItems.removeAt(position)
            adapter.notifyItemRemoved(position)
            // The empty view shows only when the removal leaves no rows; deleting the sole
            // remaining room, for example, takes the size from 1 to 0 and shows it.
            activity.binding.emptyView.setVisibility(if (adapter.visibleItems.size == 0) android.view.View.VISIBLE
            else android.view.View.GONE)
        }
    }
}
