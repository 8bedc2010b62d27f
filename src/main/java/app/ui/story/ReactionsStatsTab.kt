/*
 * Shows who viewed a story, fetched from the server a page at a time into a swipe-to-refresh list
 * with an empty-state view. onCreateView finds the views. onViewCreated builds the adapter and
 * wires the refresh and end-of-list listeners. onResume and a pull to refresh set page back to 1
 * before loading. When a response arrives, page 1 replaces the list and any later page is
 * appended. Every outcome then stops the spinner, hides a loading view and shows the empty view
 * when nothing is listed.
 */
package app.ui.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.ui.LoadingFragment
import app.click.ErrorLogger
import app.dispatch4.IconActionFunction
import app.domaincheck.setOnReachEndListener
import app.list.FilterableAdapter2
import app.network2.ApiClient
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.model.StoryVisitResponse
import databinding.ItemProfileLikerBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The statistics tab beside the likes: who viewed the story, a page at a time. It uses the likes
 * tab's layout; each row shows the viewer's avatar, name and visit date.
 */
class ReactionsStatsTab(val story: StoryResponse.Story?) : LoadingFragment() {

    /**
     * These lateinit fields are set only in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recycler: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var emptyView: View
    lateinit var adapter: FilterableAdapter2<StoryVisitResponse.Visitor, VisitorHolder>

    /** One-based page; page 1 replaces the list, later pages append. */
    var page = 1

    class VisitorHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558558, container, false)
        /**
         * The !! makes a layout without this id fail here, at creation, rather than at first use.
         */
        recycler = view.findViewById<RecyclerView>(2131362754)!!
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(2131362756)!!
        emptyView = view.findViewById<View>(2131362218)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first function inflates a row for each new holder; the second ignores the position
        // and fills the row through bind.
        adapter = FilterableAdapter2(
            object : app.action.Function2<ViewGroup, Int, VisitorHolder> {
                override fun apply(p1: ViewGroup, p2: Int): VisitorHolder =
                    VisitorHolder(LayoutInflater.from(p1.context).inflate(2131558799, p1, false))
            },
            object : app.action.Function3<VisitorHolder, Int, StoryVisitResponse.Visitor, Unit> {
                override fun apply(p1: VisitorHolder, p2: Int, p3: StoryVisitResponse.Visitor) = bind(p1, p3)
            }
        )
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        // A pull resets to the first page, so the response replaces the list instead of appending
        // to it.
        swipeRefresh.setOnRefreshListener {
            page = 1
            loadPage()
        }
        setOnReachEndListener(recycler) { IconActionFunction(this, 1).invoke() }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the tab reloads from page 1, so earlier pages are replaced rather than
        // listed twice.
        page = 1
        loadPage()
    }

    /**
     * Retrying keeps the current page number, so a retried later page is appended.
     */
    override fun onRetry() {
        loadPage()
    }

    private fun bind(holder: VisitorHolder, visitor: StoryVisitResponse.Visitor) {
        val binding = ItemProfileLikerBinding.bind(holder.itemView)
        binding.nameText.text = visitor.visitor.name
        binding.summary.text = visitor.visitDate
        binding.summary.visibility = View.VISIBLE
        AppUiUtils.loadAvatar(binding.avatar, visitor.visitor)
    }

    fun loadPage() {
        // A null story sends a null id. The page number is read again when the response arrives,
        // so its value at that moment decides between replacing and appending.
        ApiClient.getApiCalls(requireContext()).StoryVisitors(story?._id, page)
            .enqueue(object : Callback<StoryVisitResponse> {
                override fun onResponse(call: Call<StoryVisitResponse>, response: Response<StoryVisitResponse>) {
                    // Success and failure both end the loading state the same way.
                    swipeRefresh.isRefreshing = false
                    view?.findViewById<View>(2131362596)?.visibility = View.GONE
                    val visitors = response.body()?.visitors
                    // An unsuccessful response, or one with no visitors, leaves the list
                    // unchanged, but the empty view is still recomputed.
                    if (response.isSuccessful && visitors != null) {
                        if (page == 1) adapter.setItems(visitors) else adapter.addItems(visitors)
                    }
                    // An empty first page clears the list through setItems, so the empty view
                    // appears.
                    emptyView.visibility = if (adapter.visibleItems.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onFailure(call: Call<StoryVisitResponse>, t: Throwable) {
                    swipeRefresh.isRefreshing = false
                    view?.findViewById<View>(2131362596)?.visibility = View.GONE
                    emptyView.visibility = if (adapter.visibleItems.isEmpty()) View.VISIBLE else View.GONE
                    // The error is logged after the screen is updated; nothing here retries.
                    ErrorLogger.log(call, "call", t, "t", t)
                }
            })
    }
}
