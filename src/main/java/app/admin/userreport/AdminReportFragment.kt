/*
 * Pages through the admin's reported chat messages and shows them in a list. Every load goes
 * through loadReports, which requests the current page; page is shared by all its callers.
 * Scrolling to the end raises page by one, pull-to-refresh and the first view set it to 1, and
 * onRetry asks for the same page again. The adapter is created in onViewCreated, so loads must
 * come after it.
 */
package app.admin.userreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.LoadingFragment
import app.chat.ui.ViewBinder
import app.chat.ui.ViewHolderFactory
import app.databinding.FragmentAdminUserReportBinding
import app.domaincheck.setOnReachEndListener
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.ui.listener.ErrorReporter
import com.bs.doostino.app.model.AdminReportResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The admin's list of reported chat messages, a page at a time. Each row is bound by
 * ViewBinder (type 1); the whole list can be cleared with one delete.
 */
class AdminReportFragment : LoadingFragment() {

    private lateinit var viewBinding: FragmentAdminUserReportBinding
    lateinit var adapter: FilterableAdapter2<AdminReportResponse.Report, RecyclerView.ViewHolder>
    /**
     * A 1-based page number. For example, after two scrolls to the end it is 3, and a refresh then
     * sets it back to 1.
     */
    var page = 1

    fun binding(): FragmentAdminUserReportBinding = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentAdminUserReportBinding.inflate(layoutInflater)
        return inflateLayout(viewBinding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory and the binder are cast to the app.action function types that
        // FilterableAdapter2 takes, with type 1 selecting the report row.
        adapter = FilterableAdapter2(
            ViewHolderFactory(1) as app.action.Function2<ViewGroup, Int, RecyclerView.ViewHolder>,
            ViewBinder(this, 1) as app.action.Function3<RecyclerView.ViewHolder, Int, AdminReportResponse.Report, Unit>
        )
        viewBinding.rvReports.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvReports.adapter = adapter
        setOnReachEndListener(viewBinding.rvReports) {
            // page goes up before the request. If that request fails, page keeps its new value, so
            // onRetry asks for that same page again.
            page++
            loadReports()
        }
        viewBinding.swipeRefresh.setOnRefreshListener {
            page = 1
            loadReports()
        }
        // The clear button asks first (app.admin.actions.ClickHandler type 2).
        viewBinding.floatClear.setOnClickListener(app.admin.actions.ClickHandler(this, 2))
        loadReports()
    }

    override fun onRetry() {
        loadReports()
    }

    fun loadReports() {
        ApiClient.getApiCalls(requireContext()).adminReport(page, "message")
            .enqueue(object : Callback<AdminReportResponse> {
                override fun onFailure(call: Call<AdminReportResponse>, t: Throwable) {
                    viewBinding.swipeRefresh.isRefreshing = false
                    setLoading(true)
                    ErrorReporter.getInstance().report(t)
                }

                override fun onResponse(call: Call<AdminReportResponse>, response: Response<AdminReportResponse>) {
                    viewBinding.swipeRefresh.isRefreshing = false
                    // The loading container hides on any answer, even one with no reports.
                    viewBinding.loading.loadingContainer.visibility = View.GONE
                    val reports = response.body()?.reports
                    // An unsuccessful answer, or one without a reports list, is handled like a
                    // network failure and leaves the rows unchanged.
                    if (!response.isSuccessful || reports == null) {
                        setLoading(true)
                        return
                    }
                    setLoading(false)
                    // Page 1 replaces the rows, later pages append.
                    if (page == 1) adapter.clearAll()
                    adapter.addItems(reports)
                    // The empty view depends on all rows, not only this page's, so an empty later
                    // page keeps the list visible.
                    viewBinding.emptyView.visibility = if (adapter.visibleItems.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }
}
