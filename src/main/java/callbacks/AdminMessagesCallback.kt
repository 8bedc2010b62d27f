package callbacks

import app.click.ErrorLogger
import app.domaincheck.hide
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One page of a user's messages for the admin. Page 1 replaces the list (a new tab or a refresh),
 * later pages are appended. The loading row and the refresh spinner stop either way.
 */
class AdminMessagesCallback(val activity: AdminUserMessageActivity) : Callback<AdminUserMessageResponse> {

    override fun onResponse(call: Call<AdminUserMessageResponse>, response: Response<AdminUserMessageResponse>) {
        activity.binding.loading.ll.hide()
        activity.binding.refreshLayoutK.isRefreshing = false
        val messages = response.body()?.messages
        if (!response.isSuccessful || messages == null) return
        if (activity.page == 1) {
            activity.adapter.setItems(messages)
        } else {
            activity.adapter.addItems(messages)
        }
    }

    override fun onFailure(call: Call<AdminUserMessageResponse>, t: Throwable) {
        activity.binding.loading.ll.hide()
        activity.binding.refreshLayoutK.isRefreshing = false
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
