/*
 * Handles the answer to a user restriction and cleans up the reported row. Every HTTP answer leads
 * to a report delete with row removal. A successful restriction also lets the words in kind choose
 * follow-up admin calls.
 */
package app.admin.userreport

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.network2.ApiClient
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RestrictUserCallback(
    private val position: Int,
    private val fragment: AdminUserReportFragment,
    private val report: AdminUserReportResponse.Report,
    private val kind: String,
) : Callback<StatusResponse> {
    /**
     * A transport failure only logs, so no report delete is sent and the row keeps deleting set.
     */
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // The row's place now: the captured position, unless rows removed while the request was
        // out have moved the report's row.
        val position = if (fragment.adapter.visibleItems.getOrNull(position) === report) position
            else fragment.adapter.visibleItems.indexOfFirst { it === report }
        // Success needs the helper check and an operation of success in the body, which is read
        // with !!.
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") &&
            response.body()!!.getOperation() == "success"
        ) {
            // The action captures the row now; if position is -1, getOrNull gives null and the
            // removal does nothing.
            fragment.deleteReport(report, RemoveReportItemAfterDeleteAction(fragment, position))

            // After the avatar delete, the report delete is sent again with shouldRemove false, so
            // no second row removal happens.
            if (kind.contains("عکس")) {
                ApiClient.getApiCalls(fragment.requireContext())
                    .adminAvatarDelete(report.reportedUser._id)
                    .enqueue(DeleteReportThenRemoveCallback(fragment, report, position, false,))
            }
            // Sent only when the stored profile is an admin, with the literal کاربر; both outcomes
            // are ignored.
            if (kind.contains("اسم")) {
                val reportedUser = report.reportedUser
                if (AppPrefs.getProfile(fragment.requireContext()).isAdmin()) {
                    ApiClient.getApiCalls(fragment.requireContext())
                        .adminProfileNameSet(reportedUser._id, "کاربر")
                        .enqueue(object : Callback<StatusResponse> {
                            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {}

                            override fun onResponse(
                                call: Call<StatusResponse>,
                                response: Response<StatusResponse>,
                            ) {
                            }
                        })
                }
            }
            // None of this package's handler texts contains بایو, so only a caller passing its own
            // kind reaches this branch.
            if (kind.contains("بایو")) {
                val reportedUser = report.reportedUser
                if (AppPrefs.getProfile(fragment.requireContext()).isAdmin()) {
                    ApiClient.getApiCalls(fragment.requireContext())
                        .adminProfileNameSet(
                            reportedUser._id,
                            reportedUser.name,
                            "",
                            null,
                            0,
                        )
                        .enqueue(object : Callback<StatusResponse> {
                            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {}

                            override fun onResponse(
                                call: Call<StatusResponse>,
                                response: Response<StatusResponse>,
                            ) {
                            }
                        })
                }
            }
        } else {
            // When the restriction is not accepted, the report is still deleted and its row is
            // removed, located again by identity.
            fragment.deleteReport(report, RemoveReportItemAfterFailureAction(fragment, position))
        }
    }
}
