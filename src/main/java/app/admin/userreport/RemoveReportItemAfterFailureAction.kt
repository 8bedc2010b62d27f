package app.admin.userreport

/**
 * Removes the row even though the restriction failed, because the report itself was still deleted.
 */
class RemoveReportItemAfterFailureAction(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.visibleItems.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}
