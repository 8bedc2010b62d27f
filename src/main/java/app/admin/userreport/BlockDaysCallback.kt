package app.admin.userreport

import app.network2.ApiClient
import app.reportactions.RemoveReportAction

/**
 * The block length chosen in the days dialog of a reported message (a long press on its remove
 * button): the message's author is restricted for that many days, with the message as the
 * reason, and the report then leaves the list as its remove button would take it.
 */
class BlockDaysCallback(
    private val fragment: AdminReportFragment,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(blockDays: Int) {
        val report = fragment.adapter.visibleItems[position]
        val message = report.message?.message as? String ?: ""
        ApiClient.getApiCalls(fragment.requireContext())
            .adminRestrictUser(report.reportedUserId, "d", blockDays, message)
            .enqueue(InvokeOnSuccessCallback { RemoveReportAction(fragment, 1).invoke(position) })
    }
}
