/*
 * Removes the row at the captured position and notifies the adapter, but only when shouldRemove is
 * true; otherwise invoke does nothing.
 */
package app.admin.userreport

class ConditionalRemoveReportAction(
    private val shouldRemove: Boolean,
    private val fragment: AdminUserReportFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        if (shouldRemove) {
            fragment.adapter.visibleItems.removeAt(position)
            fragment.adapter.notifyItemRemoved(position)
        }
    }
}
