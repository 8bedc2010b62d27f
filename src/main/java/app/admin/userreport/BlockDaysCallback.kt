package app.admin.userreport

/**
 * The block length chosen in the days dialog: the report at the row's position is acted on by
 * restricting its user for that many days, with the report's own reasons as the message.
 */
class BlockDaysCallback(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(blockDays: Int) {
        val report = fragment.adapter.visibleItems[position]
        fragment.restrictUser(report, report.reason.joinToString("، "), position, blockDays)
    }
}
