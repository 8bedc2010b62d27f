/*
 * Removes one row from a list after the server confirms a request. Kind 0 targets the admin chat
 * support activity and any other kind targets a profile likers fragment. position must still match
 * the row's index in visibleItems when the response arrives. Failures are only logged, so the row
 * stays.
 */
package app.adminchat

import android.view.View
import app.click.ErrorLogger
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import app.profile.likers.ProfileLikersFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse

class ResponseCallback(
    val data: Any,
    val position: Int,
    val kind: Int,
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        when (kind) {
            0 -> (data as AdminChatSupportActivity).run {
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                    adapter.visibleItems.run {
                        // removeAt runs before notifyItemRemoved so the adapter's count already
                        // matches when RecyclerView asks for it. For example, removing index 2 of
                        // 3 rows leaves 2 rows and keeps the empty state hidden.
                        removeAt(position)
                        adapter.notifyItemRemoved(position)
                        // The empty state appears only when this removal took the last row.
                        binding.emptyState.visibility =
                            if (adapter.visibleItems.size == 0) View.VISIBLE else View.GONE
                    }
                }
            }
            else -> (data as ProfileLikersFragment).run {
                // Like kind 0, this branch removes the row only on a successful response.
                if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
                    adapter.visibleItems.run {
                        removeAt(position)
                        adapter.notifyItemRemoved(position)
                        binding.emptyState.visibility =
                            if (adapter.visibleItems.size == 0) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

}
