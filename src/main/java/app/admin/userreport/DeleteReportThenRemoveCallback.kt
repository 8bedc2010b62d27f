/*
 * After an avatar delete, sends the report delete again through the fragment, attaching a removal
 * action that depends on shouldRemove.
 */
package app.admin.userreport

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteReportThenRemoveCallback(
    private val fragment: AdminUserReportFragment,
    private val report: AdminUserReportResponse.Report,
    private val position: Int,
    private val shouldRemove: Boolean,
) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // Only when the helper accepts the response; RestrictUserCallback passes false, so the row
        // is not removed a second time.
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            fragment.deleteReport(report, ConditionalRemoveReportAction(shouldRemove, fragment, position))
        }
    }
}
