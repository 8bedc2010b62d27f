/*
 * Applies the answer for one adminUserReport page. Both paths hide the loading container, a good
 * body updates the count, title and list, and any other answer calls setLoading(true).
 */
package app.admin.userreport

import android.view.View
import app.domaincheck.hide
import app.ui.listener.ErrorReporter
import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.bs.doostino.app.model.AdminUserReportResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserReportLoadCallback(
    private val fragment: AdminUserReportFragment,
) : Callback<AdminUserReportResponse> {
    /**
     * Hides the loading container, stops the refresh indicator, then passes the throwable to
     * ErrorReporter.
     */
    override fun onFailure(call: Call<AdminUserReportResponse>, t: Throwable) {
        fragment.binding.loading.loadingContainer.hide()
        fragment.binding.swipeRefresh.setRefreshing(false)
        fragment.setLoading(true)
        ErrorReporter.getInstance().report(t)
    }

    override fun onResponse(
        call: Call<AdminUserReportResponse>,
        response: Response<AdminUserReportResponse>,
    ) {
        fragment.binding.loading.loadingContainer.hide()
        if (response.isSuccessful && response.body() != null) {
            fragment.setLoading(false)
            fragment.binding.swipeRefresh.setRefreshing(false)
            fragment.totalCount = response.body()?.totalCount!!
            (fragment.activity as AdminReportActivity).setTitleText("گزارشات پروفایل (${fragment.totalCount} عدد)")
            val listTemp = response.body()!!.reports.toMutableList()
            // Skip reports that are already shown
            val idMap = listTemp.iterator()
            // For example, if page 2 returns b, c and d and c was shown on page 1, only b and d
            // are kept and recorded.
            while (idMap.hasNext()) {
                val id = idMap.next()._id
                if (id in fragment.reportedIds) {
                    idMap.remove()
                }
            }
            fragment.reportedIds.addAll(listTemp.map { it._id })

            // page is read now, so page 1 replaces the list and later pages append.
            if (fragment.page == 1) {
                fragment.adapter.setItems(listTemp)
            } else {
                fragment.adapter.addItems(listTemp)
            }
            // The empty view follows the adapter's visible items after the update, not the size of
            // this page.
            fragment.binding.emptyView.setVisibility(if (fragment.adapter.visibleItems.isEmpty()) View.VISIBLE else View.GONE)
        } else {
            fragment.setLoading(true)
        }
    }
}
