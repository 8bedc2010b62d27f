package app.profile

import app.click.ErrorLogger
import app.domaincheck.showToast
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to a user report sent from the profile sheet ([ReportSubmitter]). The sheet's context
 * shows a toast once the server has taken the report; [kind] is the call site's index (0).
 */
class ReportCallback(
    private val sheet: ProfileBottomSheet,
    private val kind: Int
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (response.isSuccessful) {
            showToast(sheet.context, "\u06af\u0632\u0627\u0631\u0634 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f")
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
