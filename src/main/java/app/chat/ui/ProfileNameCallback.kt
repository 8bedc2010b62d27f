package app.chat.ui

import app.admin.actions.reportError
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The answer to an admin's rename of a private room's member or of a group: the list reloads to show the new name. kind 0 is the chat list's. */
class ProfileNameCallback(
    private val fragment: ChatListFragment,
    private val kind: Int
) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (!fragment.isAdded) return
        if (response.isSuccessful) {
            fragment.popup?.dismiss()
            fragment.onRequestSucceeded()
        } else {
            AppUiUtils.showToast(fragment.requireActivity(), "تغییر نام انجام نشد!", 0)
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        t.reportError()
    }
}
