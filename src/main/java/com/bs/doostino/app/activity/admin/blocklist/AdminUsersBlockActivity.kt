/*
 * Admin screen that lists users page by page, filtered by a search box. loadUsers sends the
 * current page and the trimmed query. It then replaces the list for page 1 or appends for later
 * pages, and shows or hides the empty view. Refresh and every text change reset page to 1, and
 * reaching the list end increases it. Each request keeps its own page and query, so a late reply
 * is dropped or rolled back instead of being applied to a newer state.
 */
package com.bs.doostino.app.activity.admin.blocklist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminUsersBlockResponse
import com.bs.doostino.app.model.Users
import blocking.HideKeyboardTouchListener
import app.adapter.ItemBinder
import app.click.ErrorLogger
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.network2.ApiClient
import zenleren.ZenleRenLambda
import holders.UserHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import databinding.ActivityAdminUsersBlockBinding

class AdminUsersBlockActivity : BaseActivity() {
    lateinit var binding: ActivityAdminUsersBlockBinding
    lateinit var adapter: FilterableAdapter2<Users.User, UserHolder>
    var page: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminUsersBlockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.swipeRefresh.setOnRefreshListener {
            page = 1

            loadUsers()
        }

        adapter = FilterableAdapter2(ZenleRenLambda(1), ItemBinder(this, 0))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnReachEndListener {
            page++

            loadUsers()
        }

        loadUsers()

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Every edit, including clearing the field, resets to page 1 and sends a new
                // request. Typing therefore sends one request per change.
                binding.imgClear.visibility = if (editable.isEmpty()) View.GONE else View.VISIBLE

                page = 1
                loadUsers()
            }
        })

        // Setting null empties the field, which fires afterTextChanged above and reloads page 1.
        binding.imgClear.setOnClickListener { binding.searchInput.text = null }

        binding.recyclerView.setOnTouchListener(HideKeyboardTouchListener(this))
    }

    fun loadUsers() {
        binding.footer.loadingLayout.show()
        // Captured here so the callbacks act on the page this request asked for, even if page
        // changes before the reply.
        val requestedPage = page
        val query = binding.searchInput.text.toString().trim()
        ApiClient.getApiCalls(this).adminUsersBlock(requestedPage, query)
                .enqueue(object : Callback<AdminUsersBlockResponse> {
                    override fun onFailure(call: Call<AdminUsersBlockResponse>, t: Throwable) {
                        ErrorLogger.log(call, "call", t, "t", t)
                        binding.swipeRefresh.isRefreshing = false
                        binding.footer.loadingLayout.hide()
                        // A failed later page undoes its increment so the next reach-end asks for
                        // it again, but only if page has not moved since. For example,
                        // requestedPage 3 with page 3 goes back to 2, while a page already reset
                        // to 1 by a refresh stays at 1.
                        if (requestedPage > 1 && page == requestedPage) page--
                    }

                    override fun onResponse(call: Call<AdminUsersBlockResponse>, response: Response<AdminUsersBlockResponse>) {
                        binding.swipeRefresh.isRefreshing = false
                        binding.footer.loadingLayout.hide()

                        // A reply is applied only if the search text still matches the query it
                        // was sent with. After typing "ab" and then "abc", the reply for "ab" is
                        // ignored.
                        if (response.isSuccessful && response.body() != null && query == binding.searchInput.text.toString().trim()) {
                            val users = response.body()!!.users

                            if (requestedPage == 1) {
                                adapter.setItems(users)
                            } else {
                                adapter.addItems(users)
                            }

                            // The empty view is visible only when no rows remain after the update.
                            binding.emptyView.visibility = if (adapter!!.visibleItems.size == 0) View.VISIBLE else View.GONE
                        }
                    }
                })
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
