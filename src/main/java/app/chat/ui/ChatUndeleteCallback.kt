/*
 * Applies the reply to a chat-room undelete request to DeletedChatroomFragment's list. When the
 * body's operation is "success", the row leaves the adapter and the empty view is updated.
 * Otherwise a dialog built by AppUiUtils.showImageDialog from the body's error field is shown.
 */
package app.chat.ui

import android.view.View
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatUndeleteCallback(
    val fragment: DeletedChatroomFragment,
    val position: Int,
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // A response this helper rejects returns here, changing nothing and showing no dialog.
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            return
        }

        val response1: StatusResponse? = response.body()
        // A null body or a null operation compares as false and takes the dialog branch; case is
        // ignored, so "SUCCESS" also matches.
        val `is` = response1?.operation.equals("success", false)
        if (`is`) {
            // Uses the position captured when the action was created, and notifyItemRemoved
            // updates just that row.
            fragment.adapter.visibleItems.removeAt(position)
            fragment.adapter.notifyItemRemoved(position)
            // 8 is View.GONE, so the empty view hides while rows remain and appears once the last
            // one is removed.
            fragment.binding.emptyView.visibility =
                if (fragment.adapter.visibleItems.size != 0) 8 else View.VISIBLE
        } else {
            val dialog = AppUiUtils.showImageDialog(
                fragment.requireContext(), "\u0628\u0633\u062a\u0646",
                "\u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc \u0686\u062a\u0631\u0648\u0645",
                response.body()?.error, null, 2131231133
            )
            dialog.show()
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        // Only logged; the list stays as it was.
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
