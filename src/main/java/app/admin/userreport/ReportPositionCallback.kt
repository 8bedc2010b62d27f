package app.admin.userreport

/**
 * Run once a swiped report has been handled: its row, at the position it had when swiped, leaves
 * the list.
 */
class ReportPositionCallback(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.visibleItems.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}
