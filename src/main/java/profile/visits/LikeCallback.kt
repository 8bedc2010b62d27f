/*
 * Handles the server's reply to a like or dislike request. A response that succeeds with operation
 * "success" shows a toast, stores the new like state on the visit and redraws that row, while any
 * other outcome is only logged or ignored.
 */
package profile.visits

import app.click.ErrorLogger
import app.domaincheck.showToast
import com.bs.doostino.app.model.ProfileVisitResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeCallback(val fragment: VisitFragment, val visit: ProfileVisitResponse.Visit, val action: String, val position: Int) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.log(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!response.isSuccessful || response.body()?.operation != "success") return
        showToast(fragment.requireActivity(), "لایک شد")
        visit.isLiked = action == "like"
        fragment.adapter.notifyItemChanged(position)

    }

}
