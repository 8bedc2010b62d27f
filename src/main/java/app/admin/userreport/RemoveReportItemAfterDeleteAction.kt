package app.admin.userreport

/**
 * Removes the row once the report has been deleted after a successful restriction.
 */
class RemoveReportItemAfterDeleteAction(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.visibleItems.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}
