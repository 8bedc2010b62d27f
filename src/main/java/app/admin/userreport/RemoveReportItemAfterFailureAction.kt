package app.admin.userreport

/**
 * Removes the row even though the restriction failed, because the report itself was still deleted.
 */
class RemoveReportItemAfterFailureAction(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : () -> Unit {
    private val item = fragment.adapter.visibleItems.getOrNull(position)

    override fun invoke() {
        // The row is found again when the delete answers, as others may have gone meanwhile.
        val position = fragment.adapter.visibleItems.indexOfFirst { it === item }
        if (item == null || position < 0) return
        fragment.adapter.visibleItems.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}
