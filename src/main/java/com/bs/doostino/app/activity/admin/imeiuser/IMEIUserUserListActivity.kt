/*
 * Shows, in a two-column grid, the users the server returns for the profile passed in the
 * launching intent, fetching them one page at a time. onCreate builds the view binding by hand,
 * reads the profile, sets up the adapter and reach-end listener, then calls loadUsers. loadUsers
 * sends UserListByIMEI with the current page and the profile's id. Its asynchronous callback hides
 * the loading view, replaces the adapter's items for page 1 or appends them otherwise, and shows
 * the empty animation when the adapter holds nothing. The callback reads page when the response
 * arrives, not when the request was sent.
 */
package com.bs.doostino.app.activity.admin.imeiuser

import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.IMEIUserResponse
import com.bs.doostino.app.model.Users
import app.click.ErrorLogger
import app.domaincheck.hide
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import com.bs.doostino.app.ui2.NavigationClickHandler
import app.ui.story.ItemClickListener
import app.ui.story.ViewHolderFactory
import app.network2.ApiClient
import app.dispatch4.IconActionFunction
import app.view2.ItemViewHolder
import loading.LoadingBinding
import databinding.IMEIUserListBinding
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IMEIUserUserListActivity : BaseActivity() {
    lateinit var binding: IMEIUserListBinding
    lateinit var adapter: FilterableAdapter2<Users.User, ItemViewHolder>

    /**
     * Set once in onCreate from the intent; if it is null, the title ends in the text "null" and
     * the request carries a null id.
     */
    var selectedUser: Users.User? = null
    /**
     * This is the 1-based page number sent with each request; while it is 1, the list is hidden
     * during loading and the response replaces the adapter's items instead of appending.
     */
    var page = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558449, null, false)
        // Bind the layout's required views; the first missing one fails with its resource name
        binding = run {
            // missingId is moved forward before each lookup, so when a lookup returns null it
            // still holds that view's id and the exception below names the first view not found.
            var missingId = 2131361876
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131361876) != null) {
                missingId = 2131362218
                val emptyAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362218)
                if (emptyAnimation != null) {
                    missingId = 2131362596
                    val loadingView = ViewBindings.findChildViewById<View>(view, 2131362596)
                    if (loadingView != null) {
                        val loading = LoadingBinding.bind(loadingView)
                        missingId = 2131362754
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
                        if (list != null) {
                            missingId = 2131363014
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
                            if (toolbar != null) {
                                missingId = 2131363138
                                val title = ViewBindings.findChildViewById<TextView>(view, 2131363138)
                                if (title != null) {
                                    // The root is cast, so a layout whose root is not a
                                    // ConstraintLayout fails here with ClassCastException rather
                                    // than with the message below.
                                    return@run IMEIUserListBinding(
                                        view as ConstraintLayout, emptyAnimation, loading, list, toolbar, title)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener(NavigationClickHandler(this, 1))

        // The launching intent must carry extras, or the non-null assertion throws; a Profile
        // value that is not a Users.User throws ClassCastException, while an absent key yields
        // null.
        selectedUser = intent.extras!!.getSerializable("Profile") as Users.User?
        binding.title.text = "کاربران مشابه " + selectedUser?.getName()

        adapter = FilterableAdapter2(ViewHolderFactory(1),
            ItemClickListener(this, 1))
        binding.list.adapter = adapter
        binding.list.setOnReachEndListener(IconActionFunction(this, 2))
        binding.list.layoutManager = GridLayoutManager(this, 2)

        loadUsers()
    }

    fun loadUsers() {
        binding.loading.ll.show()

        // Only the first page hides the list, so rows already loaded stay visible while a later
        // page loads.
        if (page == 1) {
            binding.list.visibility = View.GONE
        }

        val apiService = ApiClient.getApiCalls(this)

        // Retrofit on Android delivers these callbacks on the main thread after onCreate has
        // returned, so they may touch the views directly.
        apiService.UserListByIMEI(
            page,
            selectedUser?.getId()
        ).enqueue(object : Callback<IMEIUserResponse> {
            override fun onFailure(call: Call<IMEIUserResponse>, t: Throwable) {
                ErrorLogger.logFailure(call, "call", t, "t", t)
                binding.list.visibility = View.VISIBLE
                binding.loading.ll.hide()
            }

            override fun onResponse(call: Call<IMEIUserResponse>, response: Response<IMEIUserResponse>) {
                // The list is shown again on every response, including error and empty ones, so
                // hiding it for page 1 ends here or in onFailure.
                binding.list.visibility = View.VISIBLE
                binding.loading.ll.hide()

                // An error status or a null body leaves the adapter unchanged, and so does a null
                // or empty result, so a page past the end adds nothing.
                if (response.isSuccessful && response.body() != null) {
                    val result: Collection<Users.User>? = response.body()!!.result
                    if (!result.isNullOrEmpty()) {
                        // The first page replaces the list, later pages are appended
                        if (page == 1) {
                            adapter.setItems(response.body()!!.result)
                        } else {
                            adapter.addItems(response.body()!!.result)
                        }
                    }
                }

                // This is judged from adapter.allItems, not from this response. For example, if
                // page 3 returns nothing after 40 rows were loaded, the animation stays hidden,
                // but an empty first page shows it.
                binding.emptyAnimation.visibility =
                    if (adapter.allItems.size != 0) View.GONE else View.VISIBLE
            }
        })
    }

}
