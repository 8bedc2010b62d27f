/*
 * Removes a report's row after its delete succeeds, finding the row again by identity so that
 * shifted rows are not hit.
 */
package app.admin.userreport

class RemoveReportItemAfterDeleteAction(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : () -> Unit {
    /**
     * Captured at construction; a position outside the list gives null, which makes invoke a
     * no-op.
     */
    private val item = fragment.adapter.visibleItems.getOrNull(position)

    override fun invoke() {
        val index = fragment.adapter.visibleItems.indexOfFirst { it === item }
        if (item == null || index < 0) return
        fragment.adapter.visibleItems.removeAt(index)
        fragment.adapter.notifyItemRemoved(index)
    }
}
