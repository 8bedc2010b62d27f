/*
 * Shows the messages of the user passed in the launching intent, filtered by the selected tab, in
 * a vertical paged list. onCreate reads the profile and sets up the toolbar, refresh listener, tab
 * listener and adapter, then calls loadMessages. loadMessages maps the selected tab to a send type
 * and enqueues adminUsersMessage with the page, the user's id and that type.
 * AdminMessagesCallback, which receives this activity, handles the response.
 */
package com.bs.doostino.app.activity.admin.payment

import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import com.bs.doostino.app.model.Users
import callbacks.AdminMessagesCallback
import app.adminchat.ChatRoomBinder
import app.adminchat.ViewClickListener
import app.dispatch4.ViewActionFunction
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.view2.ItemViewHolder
import app.ui.SwipeRefreshListener
import app.adminchat.ViewHolderFactory
import databinding.ActivityBinding
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout

class AdminUserMessageActivity : BaseActivity() {
    lateinit var binding: ActivityBinding
    lateinit var adapter: FilterableAdapter2<AdminUserMessageResponse.Message, ItemViewHolder>
    var page = 1
    var user: Users.User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extras bundle is missing, user stays null; the title then shows the text "null"
        // and requests carry a null id.
        user = intent.extras?.getSerializable("Profile") as Users.User?

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 2))
        binding.refreshLayoutK.setOnRefreshListener( SwipeRefreshListener(this, 2))

        binding.Title.text = "پیام\u200cهای: ${user?.getName()}"

        // The listener is not attached yet, so this selection does not trigger a load.
        binding.tabLayout.getTabAt(1)?.select()

        // Switching tabs reloads the messages from the first page
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Resetting page first makes the newly selected tab load from its first page.
                page = 1
                loadMessages()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        adapter = FilterableAdapter2(
            ViewHolderFactory(3),
            ChatRoomBinder(this, 1))
        binding.ChatRoomList.adapter = adapter
        binding.ChatRoomList.setOnReachEndListener(ViewActionFunction(this, 2))
        binding.ChatRoomList.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false)

        binding.tabLayout.getTabAt(1)?.select()

        // This call makes the first request; the tab selections above do not, because tab 1 was
        // selected before the listener existed.
        loadMessages()
    }

    fun loadMessages() {
        binding.loading.ll.show()

        // Tab 0 sends "private" and tab 1 sends "group"; any other position, including -1 when no
        // tab is selected, sends an empty type.
        val sendType: String = when (binding.tabLayout.selectedTabPosition) {
            0 -> "private"
            1 -> "group"
            else -> ""
        }

        val apiService = ApiClient.getApiCalls(this)
        apiService.adminUsersMessage(
            page,
            user?.getId(),
            sendType
        ).enqueue(AdminMessagesCallback(this))
    }

}
