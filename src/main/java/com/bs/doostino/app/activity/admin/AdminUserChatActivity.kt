/*
 * Shows admins the chat rooms of one user, fetched page by page from the server. The user comes
 * from the intent extra "Profile" and is used both in the toolbar title and as the id sent with
 * every request. onCreate sets up the toolbar, refresh, adapter and swipe helper and then loads
 * the first page; retries call loadChats again. The page field decides whether a response replaces
 * the list or is appended to it.
 */
package com.bs.doostino.app.activity.admin

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.bs.doostino.app.activity.BaseActivity
import app.adminchat.AdminListBinder
import app.adminchat.ViewHolderFactory
import com.bs.doostino.app.api.ApiCalls
import app.chat.ui.ClickHandler
import com.bs.doostino.app.databinding.ActivityBinding
import app.dispatch4.PanelActionFunction
import app.domaincheck.ClickDispatcher
import app.domaincheck.CameraResultHelper
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Users
import app.network2.ApiClient
import app.ui.handlers.ChatRoomViewHolder
import app.ui.listener.ErrorReporter
import com.bs.doostino.app.ui2.NavigationClickHandler
import com.bs.doostino.app.ui3.ChatRequestDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminUserChatActivity : BaseActivity() {


    lateinit var adapter: FilterableAdapter2<ChatRoom, ChatRoomViewHolder>
    lateinit var binding: ActivityBinding

    /**
     * This is null when the extra is missing; the title then renders the name as "null" and the
     * request sends a null id.
     */
    var user: Users.User? = null


    override fun onRetry() {
        loadChats()
    }

    /**
     * Page requested next; when it is 1, the response replaces the list instead of being appended.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ButterKnife.bind(binding.root, this)
        setSupportActionBar(binding.toolbar)
        val supportActionBar = supportActionBar
        // The non-null assertion holds only because setSupportActionBar ran just before.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(NavigationClickHandler(this, 1))
        binding.swipeRefresh.setOnRefreshListener(ClickDispatcher(this, 1))

        // A missing extra yields null; an extra of another type makes the cast throw a
        // ClassCastException.
        user = intent.extras?.getSerializable("Profile") as Users.User?
        binding.title.text = "\u0686\u062a\u200c\u0631\u0648\u0645\u200c\u0647\u0627\u06cc ${user?.name}"
        binding.hiddenView.hide()
        adapter = FilterableAdapter2(ViewHolderFactory(0), AdminListBinder(this, 0))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnReachEndListener(PanelActionFunction(this, 1))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        // The swipe helper is kept only in this local variable and stays attached to the list for
        // as long as the activity lives.
        val itemTouchHelper =
            ItemTouchHelper(ChatRequestDialog(this, ClickHandler(this, 1)))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // The first load happens here, during creation, rather than on each resume.
        loadChats()
    }

    /**
     * Shows the loading footer and asynchronously requests the current page of this user's rooms.
     */
    fun loadChats() {
        binding.loading.root.show()
        val apiCalls: ApiCalls = ApiClient.getApiCalls(this)
        apiCalls.adminUsersChat(page, user?.id)
            .enqueue(object : Callback<ChatListResponse?> {
                // On a network failure the throwable goes to the error reporter after
                // showContent(true).
                override fun onFailure(call: Call<ChatListResponse?>, t: Throwable) {
                    this@AdminUserChatActivity.showContent(true)
                    ErrorReporter.getInstance().report(t)
                }

                override fun onResponse(
                    call: Call<ChatListResponse?>,
                    response: Response<ChatListResponse?>
                ) {
                    // Both the helper's success check and a non-null body are required; otherwise
                    // the response is passed to showResponse(true, …) below.
                    if (CameraResultHelper.isSuccessfulResponse(
                            call,
                            "call",
                            response,
                            "response"
                        ) && response.body() != null
                    ) {
                        this@AdminUserChatActivity.showResponse(
                            false,
                            response,
                            call.request()
                        )
                        binding.swipeRefresh.isRefreshing = false
                        binding.loading.root.hide()
                        // Page 1 replaces the adapter's items; later pages are appended through
                        // appendItems.
                        if (page == 1) {
                            adapter.setItems(response.body()!!.chats)
                        } else {
                            adapter.appendItems(response.body()!!.chats)
                        }
                        // The empty view is shown only when the adapter ends up with no visible
                        // items.
                        this@AdminUserChatActivity.binding.emptyView
                            .setVisibility(if (this@AdminUserChatActivity.adapter.visibleItems.size == 0) View.VISIBLE else View.GONE)
                        return
                    }
                    // Reached for any unsuccessful response or empty body; showResponse is given
                    // true here, unlike the success path.
                    this@AdminUserChatActivity.showResponse(true, response, call.request())
                }
            })
    }
}
