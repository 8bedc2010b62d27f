/*
 * Removes the visible row at the position fixed at construction and notifies the adapter, without
 * checking which report is there.
 */
package app.admin.userreport

class RemoveReportItemAction(
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.visibleItems.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}
