package app.reportactions

import app.admin.actions.reportError
import app.admin.userreport.AdminReportFragment
import app.network2.ApiClient
import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * "Remove" on a report row of the admin's report list (kind 1): the report is deleted on the
 * server. The row shows its wait layout meanwhile and leaves the list once the server agrees.
 */
class RemoveReportAction(
    private val fragment: AdminReportFragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val position = p as Int
        val adapter = fragment.adapter
        val report = adapter.visibleItems.getOrNull(position) ?: return Unit
        if (report.deleting) return Unit
        report.setDeleting(true)
        adapter.notifyItemChanged(position)
        ApiClient.getApiCalls(fragment.requireContext()).adminReportDelete(report._id)
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    finish(report, response.isSuccessful)
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    t.reportError()
                    finish(report, false)
                }
            })
        return Unit
    }

    /** The row is looked up again, since others may have left the list meanwhile. */
    private fun finish(report: AdminReportResponse.Report, removed: Boolean) {
        if (!fragment.isAdded) return
        val adapter = fragment.adapter
        val index = adapter.visibleItems.indexOf(report)
        report.setDeleting(false)
        if (index < 0) return
        if (removed) {
            adapter.visibleItems.removeAt(index)
            adapter.allItems.remove(report)
            adapter.notifyItemRemoved(index)
        } else {
            adapter.notifyItemChanged(index)
        }
    }
}
