package app.admin.userreport

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

/**
 * Long press on a report row's picture: lists why the user was reported and by whom. The row is
 * read from the holder at press time.
 */
class ReportDetailHandler(
    private val fragment: AdminUserReportFragment,
    private val holder: RecyclerView.ViewHolder
) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val report = fragment.adapter.visibleItems[position]
        val text = buildString {
            append("دلایل:\n")
            report.reason.forEach { append("• ").append(it).append('\n') }
            append("\nگزارش‌دهندگان (").append(report.reportCount).append("):\n")
            report.reporters.forEach { append("• ").append(it.name).append('\n') }
            append("\n").append(report.regDate)
        }
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(report.reportedUser.name)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
