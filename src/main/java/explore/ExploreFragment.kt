/*
 * Loads the golden-badge users page by page into a two-column grid and keeps the page number in
 * step with what is shown. Pull-to-refresh and onRetry go back to page 1, reaching the end asks
 * for the next page, and each answer either replaces or extends the adapter's items. page and
 * loading are shared between the listeners and the network callbacks, which act on the page they
 * asked for, not the page current when they return.
 */
package explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.chat.ui.LoadingFragment
import app.domaincheck.setOnReachEndListener
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import app.ui.handlers.UserCardHolder
import com.bs.doostino.app.R
import com.bs.doostino.app.model.Users
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The explore page of the main screen: the users who hold the golden badge, the ones the badge
 * promises to put first, as a grid loaded page by page. A tap opens the user's profile sheet.
 */
class ExploreFragment : LoadingFragment() {
    /**
     * Next page to ask for, counting from 1; lowered again when a later page fails, so the same
     * page is asked for next time.
     */
    var page = 1
    lateinit var binding: Binding
    lateinit var adapter: FilterableAdapter2<Users.User, UserCardHolder>
    /**
     * Set while a request is in flight; only the reach-end listener reads it, so scrolling cannot
     * stack page requests.
     */
    private var loading = false

    class Binding(
        private val rootView: View,
        val recyclerView: RecyclerView,
        val swipeRefresh: SwipeRefreshLayout,
        val emptyView: View,
        val footer: View,
        val hint: TextView,
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The plain list layout of the requests page: empty animation, footer, list, pull-to-refresh
        // and a line of text above the list.
        val root = layoutInflater.inflate(R.layout.user_private_chat, null, false)
        // requireViewById fails at once if the layout lacks one of these views, instead of leaving
        // a null to be hit later.
        binding = Binding(
            root,
            root.requireViewById<RecyclerView>(2131362754),
            root.requireViewById<SwipeRefreshLayout>(2131362756),
            root.requireViewById<View>(2131362218),
            root.requireViewById<View>(2131362596),
            root.requireViewById<TextView>(2131363089),
        )
        return inflateLayout(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hint.setText(R.string.explore_hint)
        adapter = FilterableAdapter2(
            { parent: ViewGroup, _: Int -> UserCardHolder.create(parent) },
            { holder: UserCardHolder, _: Int, user: Users.User -> bindUser(holder, user) },
        )
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            page = 1
            loadUsers()
        }
        setOnReachEndListener(binding.recyclerView) {
            // With an empty grid, reaching the end asks for nothing, so an empty first page never
            // leads to a request for page 2.
            if (!loading && adapter.visibleItems.isNotEmpty()) {
                page++
                loadUsers()
            }
        }
        loadUsers()
    }

    override fun onRetry() {
        page = 1
        loadUsers()
    }

    /** Page 1 replaces the grid, later pages are appended. */
    fun loadUsers() {
        loading = true
        binding.footer.visibility = View.VISIBLE
        // Kept apart from page, which a refresh or a scroll can change while this call is in
        // flight.
        val requested = page
        ApiClient.getApiCalls(requireContext()).SubscriptionUserList("golden", requested, PAGE_SIZE, null)
            .enqueue(object : Callback<Users> {
                override fun onResponse(call: Call<Users>, response: Response<Users>) {
                    loading = false
                    // loading is cleared before this check, so an answer dropped after the
                    // fragment is gone still frees the reach-end listener.
                    if (!isAdded) return
                    binding.swipeRefresh.isRefreshing = false
                    binding.footer.visibility = View.GONE
                    val users = response.body()?.users
                    if (response.isSuccessful && users != null) {
                        if (requested == 1) adapter.setItems(users) else adapter.appendItems(users)
                    } else if (!response.isSuccessful) {
                        // Example: page 3 fails, so page goes back to 2 and the next reach-end
                        // asks for 3 again; if a refresh set page to 1 meanwhile, page differs
                        // from requested and stays 1.
                        if (requested > 1 && page == requested) page--
                        showError(true, response, call.request())
                    }
                    // Runs on every answer, so the empty view appears whenever nothing is shown, a
                    // failed first load included.
                    binding.emptyView.visibility = if (adapter.visibleItems.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onFailure(call: Call<Users>, t: Throwable) {
                    loading = false
                    if (requested > 1 && page == requested) page--
                    t.printStackTrace()
                    if (!isAdded) return
                    binding.swipeRefresh.isRefreshing = false
                    binding.footer.visibility = View.GONE
                }
            })
    }

    private fun bindUser(holder: UserCardHolder, user: Users.User) {
        holder.bind(user)
        // Set on each bind because holders are reused, so a tap opens the user bound now, not one
        // bound earlier.
        holder.itemView.setOnClickListener { ProfileBottomSheet(requireContext(), user) }
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
