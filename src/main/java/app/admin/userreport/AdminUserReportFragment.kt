/*
 * Shows the paged list of user reports to an admin and runs the restriction actions on them.
 * loadReports asks for the current page, and UserReportLoadCallback fills the adapter, skips
 * reports whose ids are already in reportedIds, and writes totalCount into the activity title.
 * Refresh and the scroll-top button set page back to 1 and clear reportedIds before loading.
 * Reaching the end of the list loads the next page. A restriction goes from showBlockDaysDialog to
 * a handler that calls restrictUser, and then to RestrictUserCallback, which deletes the report
 * and removes its row.
 */
package app.admin.userreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.admin.viewholder.ReportViewHolder
import app.adminchat.AdminListBinder
import app.adminchat.ViewHolderFactory
import app.chat.ui.ClickHandler
import app.chat.ui.LoadingFragment
import app.databinding.FragmentAdminUserReportBinding
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.positions.PositionHandler
import app.positions.PositionTask
import app.ui3.SwipeCallback
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.myApplication

class AdminUserReportFragment : LoadingFragment(), PositionHandler {

    companion object {
        @JvmStatic
        fun restrictReportedUser(
            position: Int,
            fragment: AdminUserReportFragment,
            item: AdminUserReportResponse.Report,
            kind: String,
        ) {
            // Uses the block_user_day setting as the day count without asking; a setting of 0
            // becomes three days inside restrictUser.
            fragment.restrictUser(item, kind, position, myApplication.getSettingInt("block_user_day"))
        }
    }

    lateinit var binding: FragmentAdminUserReportBinding

    lateinit var adapter: FilterableAdapter2<AdminUserReportResponse.Report, ReportViewHolder>
    /**
     * Count from the last loaded answer; onResume puts it in the title, so the title shows 0 until
     * the first load completes.
     */
    var totalCount: Int = 0
    /**
     * Ids already added during this paging run; the load callback filters against it, so it must
     * be cleared whenever page goes back to 1.
     */
    val reportedIds: ArrayList<String> = arrayListOf()
    /**
     * Page index, starting at 1, sent to adminUserReport; when it is 1 the callback replaces the
     * list instead of appending.
     */
    var page: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdminUserReportBinding.inflate(layoutInflater)
        val view = inflateLayout(binding)
        return view
    }

    override fun onResume() {
        super.onResume()
        (activity as AdminReportActivity).setTitleText("گزارشات پروفایل (${totalCount} عدد)")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setOnRefreshListener {
            page = 1
            reportedIds.clear()
            loadReports()
        }

        // Retry reloads the current page and leaves page and reportedIds unchanged.
        binding.btnRetry.setOnClickListener {
            loadReports()
        }

        binding.btnScrollTop.setOnClickListener {
            page = 1
            reportedIds.clear()
            binding.rvReports.scrollToPosition(0)
            loadReports()
        }

        adapter = FilterableAdapter2(
            { parent, st ->
                ReportViewHolder(parent, st)
            },
            AdminListBinder(this, 1),
        )
        binding.rvReports.setAdapter(adapter)

        binding.rvReports.setOnReachEndListener {
            // Incremented before loading, so the callback sees a page above 1 and appends.
            page++
            loadReports()
        }
        binding.rvReports.setLayoutManager(LinearLayoutManager(requireContext()))

        val binder = SwipeCallback(requireContext(),
            ClickHandler(this, 2))
        ItemTouchHelper(binder).attachToRecyclerView(binding.rvReports)
        loadReports()
    }

    fun loadReports() {
        binding.loading.loadingContainer.show()
        // The callback reads fragment.page when the answer arrives, so the page value at that
        // moment decides between replace and append.
        ApiClient.getApiCalls(requireContext()).adminUserReport(page)
            .enqueue(UserReportLoadCallback(this))
    }

    /**
     * kind runs only when the delete answer passes the helper check and reports operation success;
     * with null, nothing happens on the client side.
     */
    fun deleteReport(item: AdminUserReportResponse.Report, kind: (() -> Unit)?) {
        ApiClient.getApiCalls(requireContext()).adminReportUserDelete(item._id).enqueue(
            InvokeOnSuccessCallback(kind),
        )
    }

    fun restrictUser(
        item: AdminUserReportResponse.Report,
        kind: String,
        position: Int,
        days: Int,
    ) {
        // A value of 0 falls back to three days
        val call = ApiClient.getApiCalls(requireContext())
            .adminRestrictUser(item.reportedUser._id, "d", if (days == 0) 3 else days, kind)
        // The row is rebound with deleting set while the request is out; RestrictUserCallback
        // later finds this same object by identity.
        item.deleting = true
        adapter.notifyItemChanged(position)
        call.enqueue(RestrictUserCallback(position, this, item, kind))
    }

    /** A long press on a row's dismiss button (DialogAction): the days, then the photo is reset. */
    override fun submit(task: PositionTask) = task.run()

    /**
     * The confirmed day count restricts the user of this row position through
     * RestrictUserPhotoHandler.
     */
    override fun onPosition(position: Int) = showBlockDaysDialog(RestrictUserPhotoHandler(this, position))

    fun showBlockDaysDialog(onConfirm: (Int) -> Unit) {
        // Starts at the block_user_day setting; DayCountConfirmListener overwrites it with the
        // parsed input before calling onConfirm.
        val day = kotlin.jvm.internal.Ref.IntRef()
        day.element = myApplication.getSettingInt("block_user_day")

        val view: View = layoutInflater.inflate(R.layout.view_edittext_title, null)
        val label = view.findViewById<TextView>(R.id.tvTitle)
        label.setText("تعداد روزهای بلاک:")
        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle("بلاک کاربر")
            setView(view)
            val input = view.findViewById<EditText>(R.id.etEmail)
            input.setText(day.element.toString())
            // The listener ignores empty or non-numeric text; entering 0 reaches restrictUser,
            // which then sends 3 days.
            setPositiveButton(2131951650, DayCountConfirmListener(input, day, onConfirm))
        }
        builder.show()
    }
}
