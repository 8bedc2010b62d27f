/*
 * Shows admins a paged list of chat rooms fetched from the server, with two tabs, a sort toggle,
 * pull-to-refresh and swipe gestures on rows. onCreate builds the views, wires the adapter, the
 * swipe helper and the tab and sort listeners; resume, tab changes, sort changes and retries all
 * go through loadChats. Two fields are shared by these paths: sortOrder, which the request sends,
 * and page, which the request sends and which decides whether the result replaces the list or is
 * appended to it. The selected tab decides which list from the response is shown and whether
 * swiping is enabled.
 */
package com.bs.doostino.app.activity.admin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.BaseActivity
import app.adminchat.ChatRoomBinder
import app.adminchat.ViewClickListener
import com.bs.doostino.app.databinding.AdminChatSupportBinding
import com.bs.doostino.app.databinding.ListFooterBinding
import app.dispatch2.TaskDispatcher
import app.dispatch4.ViewActionFunction
import app.domaincheck.CameraResultHelper
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.adminchat.ViewHolderFactory
import com.bs.doostino.app.model.AdminChatResponse2
import com.bs.doostino.app.model.ChatRoom
import app.network2.ApiClient
import app.ui.SwipeRefreshListener
import app.ui.handlers.ChatRoomViewHolder
import app.ui.listener.ErrorReporter
import com.bs.doostino.app.ui3.ChatRequestDialog
import com.google.android.material.tabs.TabLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminChatSupportActivity : BaseActivity() {


    /**
     * Holds the rooms shown in the list; its visibleItems count decides whether the empty view is
     * shown.
     */
    lateinit var adapter: FilterableAdapter2<ChatRoom, ChatRoomViewHolder>

    /**
     * Sort order sent with each request; the sort button flips it between "asc" and "desc",
     * starting from "desc".
     */
    var sortOrder = "desc"

    lateinit var binding: AdminChatSupportBinding

    /**
     * Kept as a field so the tab listener can detach it from the list and attach it again.
     */
    lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and each child is looked up by id; a missing
        // child throws a NullPointerException naming the resource, so a layout mismatch fails when
        // the screen opens.
        val view = layoutInflater.inflate(2131558430, null, false)
        val emptyView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362218)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362218))
        val sortButton = ViewBindings.findChildViewById<ImageView>(view, 2131362393)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362393))
        val loadingView = ViewBindings.findChildViewById<View>(view, 2131362596)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362596))
        // The loading footer is a bound sub-layout of its own; its root is shown when a request
        // starts and hidden when a good response arrives.
        val loading = ListFooterBinding.bind(loadingView)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362754))
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362756)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362756))
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131362902)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362902))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363014))
        // Required by the layout although the binding does not keep it
        ViewBindings.findChildViewById<TextView>(view, 2131363142)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363142))
        // Arguments are passed positionally, so their order must match the binding's constructor.
        binding = AdminChatSupportBinding(
            view as ConstraintLayout,
            emptyView,
            sortButton,
            loading,
            recyclerView,
            swipeRefresh,
            tabLayout,
            toolbar
        )
        setContentView(binding.root)
        ButterKnife.bind(binding.root, this)
        setSupportActionBar(binding.toolbar)
        // The action bar exists only because setSupportActionBar ran just before; the non-null
        // assertion throws otherwise.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 0))
        binding.swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this, 1))

        adapter = FilterableAdapter2(ViewHolderFactory(0), ChatRoomBinder(this, 0))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnReachEndListener(ViewActionFunction(this, 1))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        binding.emptyView.setVisibility(if (adapter.visibleItems.size == 0) View.VISIBLE else View.GONE)

        binding.recyclerView.setAdapter(adapter)
        // The swipe helper starts attached, which matches the second tab being selected just
        // below.
        itemTouchHelper = ItemTouchHelper(ChatRequestDialog(this, TaskDispatcher(this, 1)))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // The tab is selected before the listener is added, so this selection triggers no load;
        // the first load comes from onResume.
        binding.tabLayout.getTabAt(1)?.select()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The first tab turns swiping off by detaching the helper, and any other tab
                // attaches it again.
                if (binding.tabLayout.getSelectedTabPosition() == 0) {
                    itemTouchHelper.attachToRecyclerView(null)
                } else {
                    itemTouchHelper.attachToRecyclerView(binding.recyclerView)
                }
                // Resetting the page makes the next response replace the list rather than being
                // appended to it.
                page = 1
                loadChats()
            }

            // Reselecting the current tab does nothing, so it does not reload.
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding.sortButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Any value other than "asc" becomes "asc"; for example, from the starting "desc"
                // the first click sets "asc", shows the up arrow and reloads from page 1, and the
                // second click goes back to "desc" with the down arrow.
                if (this@AdminChatSupportActivity.sortOrder == "asc") {
                    this@AdminChatSupportActivity.sortOrder = "desc"
                    this@AdminChatSupportActivity.binding.sortButton
                        .setImageResource(R.drawable.down_arrow)
                } else {
                    this@AdminChatSupportActivity.sortOrder = "asc"
                    this@AdminChatSupportActivity.binding.sortButton
                        .setImageResource(R.drawable.up_arrow)
                }
                this@AdminChatSupportActivity.page = 1
                this@AdminChatSupportActivity.loadChats()
            }
        })
    }

    /**
     * Page requested next; resume, tab changes and sort changes reset it to 1 so that those reload
     * from the start.
     */
    var page = 1

    /**
     * Runs after onCreate on first start and again on each return to the foreground, so the list
     * is always reloaded from the first page.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        loadChats()
    }

    /**
     * A retry keeps the current page and repeats the same request.
     */
    override fun onRetry() {
        loadChats()
    }


    /**
     * Shows the loading footer and sends an asynchronous request for the current page and sort
     * order; the response callbacks update the list, the empty view and the loading state.
     */
    fun loadChats() {
        binding.loading.root.show()
        // The sort order is read once here, so the request uses the value in effect when it is
        // sent.
        val str = sortOrder
        ApiClient.getApiCalls(this).adminChatSupport2(page, str).enqueue(object :
            Callback<AdminChatResponse2?> {
            // On a network failure the throwable goes to the shared error reporter after
            // showContent(true).
            override fun onFailure(call: Call<AdminChatResponse2?>, t: Throwable) {
                this@AdminChatSupportActivity.showContent(true)
                ErrorReporter.getInstance().report(t)
            }

            override fun onResponse(
                call: Call<AdminChatResponse2?>,
                response: Response<AdminChatResponse2?>
            ) {
                // Both the helper's success check and a non-null body are required; anything else
                // falls through to showResponse(true, …) at the end.
                if (CameraResultHelper.isSuccessfulResponse(
                        call,
                        "call",
                        response,
                        "response"
                    ) && response.body() != null
                ) {
                    this@AdminChatSupportActivity.showResponse(
                        false,
                        response,
                        call.request()
                    )
                    this@AdminChatSupportActivity.binding.swipeRefresh.isRefreshing =
                        false
                    binding.loading.root.hide()
                    // The tab is read when the response arrives: tab 0 shows chats, tab 1 shows
                    // newSupports, and any other position shows nothing.
                    val roomList: List<ChatRoom> = when (binding.tabLayout.getSelectedTabPosition()) {
                        0 -> response.body()!!.chats
                        1 -> response.body()!!.newSupports
                        else -> emptyList()
                    }
                    // Example: on tab 1, rooms A (deleted) and B give [B], while on tab 0 both are
                    // kept.
                    val list: MutableList<ChatRoom> = ArrayList()
                    for (chatRoom in roomList) {
                        // The first tab keeps every room, the second only rooms that are not deleted
                        if ((!chatRoom.isDeleted &&
                                this@AdminChatSupportActivity.binding.tabLayout.getSelectedTabPosition() == 1) ||
                            this@AdminChatSupportActivity.binding.tabLayout.getSelectedTabPosition() == 0
                        ) {
                            list.add(chatRoom)
                        }
                    }
                    // Page 1 replaces the adapter's items; any later page is appended through
                    // addItems.
                    if (page == 1) {
                        this@AdminChatSupportActivity.adapter.setItems(list)
                    } else {
                        this@AdminChatSupportActivity.adapter.addItems(list)
                    }
                    // The empty view is updated after the adapter changes, so it matches the list
                    // that is actually shown.
                    this@AdminChatSupportActivity.binding.emptyView
                        .setVisibility(if (this@AdminChatSupportActivity.adapter.visibleItems.size == 0) View.VISIBLE else View.GONE)
                    // Returning here skips the error path below.
                    return
                }
                this@AdminChatSupportActivity.showResponse(true, response, call.request())
            }
        })
    }
}
