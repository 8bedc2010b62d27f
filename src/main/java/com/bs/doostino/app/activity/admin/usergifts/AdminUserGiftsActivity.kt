/*
 * Shows the gifts given to one user and pages through AdminUserGifts as the list is scrolled to
 * its end. onCreate reads the user from the intent's "Profile" extra, builds UserGiftsBinding,
 * puts the user's name into the title and loads page 1. loadUserGifts is the one loader shared by
 * the first load and the reach-end listener. It shows the footer spinner, replaces the list for
 * page 1 or appends for later pages, and toggles the empty view according to whether any item is
 * visible.
 */
package com.bs.doostino.app.activity.admin.usergifts

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.activity.profile.ViewHolderFactory
import com.bs.doostino.app.model.UserGiftResponse
import com.bs.doostino.app.model.Users
import app.story.credit.DispatchClickListener
import databinding.UserGiftsBinding
import app.domaincheck.hide
import app.domaincheck.CameraResultHelper.Companion.isSuccessfulResponse
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import com.bs.doostino.app.databinding.ListFooterBinding
import app.network2.ApiClient
import app.view2.ItemViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import usergiftadmin.UserGiftItemBinder

class AdminUserGiftsActivity : BaseActivity() {
    lateinit var binding: UserGiftsBinding
    /**
     * Current page; the reach-end listener increments it before loading, and a failed request
     * steps it back.
     */
    var page :Int = 1

    /**
     * Set from the intent in onCreate. Its id filters the request, and when user is null, null is
     * sent instead.
     */
    var user: Users.User? = null
    lateinit var adapter: FilterableAdapter2<UserGiftResponse.Result, ItemViewHolder>

    fun loadUserGifts() {
        show(binding.footer.loadingLayout)
        ApiClient.getApiCalls(this).AdminUserGifts(this.page,null,this.user?.id).enqueue(object:Callback<UserGiftResponse>{
            override fun onResponse(call: Call<UserGiftResponse>, response: Response<UserGiftResponse>) {
                // An unsuccessful response or an empty body returns here without changing the list
                // or the page.
                if (isSuccessfulResponse(call, "call", response, "response") == false || response.body() == null) {
                    return
                }
                hide(binding.footer.loadingLayout)
                // Page 1 replaces the items, so a reload does not duplicate them; when page 2
                // loads, its results are appended after page 1's.
                if (page == 1) {
                    adapter.setItems(response.body()!!.results)
                } else {
                    adapter.addItems(response.body()!!.results)
                }
                val emptyView = binding.emptyView
                var i = View.VISIBLE
                // The empty animation shows only when no item is visible after the update, for
                // example when page 1 returns zero results.
                if (adapter.visibleItems.size != 0) {
                    i = View.GONE
                }
                emptyView.visibility = i
            }

            override fun onFailure(call: Call<UserGiftResponse>, t: Throwable) {
                hide(binding.footer.loadingLayout)
                // Undoing the increment lets the next reach-end retry the same page; page 1 is
                // never decremented, so page stays at least 1.
                if (page > 1) page--
                Toast.makeText(this@AdminUserGiftsActivity, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up its views; a missing view fails with its resource name
        val view = layoutInflater.inflate(2131558434, null, false)
        val root = view as ConstraintLayout
        val emptyView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362218)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362218))
        val footerView = ViewBindings.findChildViewById<View>(view, 2131362596)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362596))
        val footer = ListFooterBinding.bind(footerView)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362754))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363014))
        val title = ViewBindings.findChildViewById<TextView>(view, 2131363138)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363138))
        binding = UserGiftsBinding(root, emptyView, footer, recyclerView, toolbar, title)
        setContentView(binding.root)
        val bundle = intent.extras
        // The !! requires the intent to carry extras; the nullable cast lets the "Profile" value
        // be missing, which leaves user null.
        user = bundle!!.getSerializable("Profile") as Users.User?
        binding.title.text = "سکه های هدیه ${(user?.name)}"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(DispatchClickListener(this, 5))
        adapter = FilterableAdapter2(
            ViewHolderFactory(1), UserGiftItemBinder()
        )
        binding.recyclerView.adapter = adapter
        // Each reach-end advances page and then loads it; from page 1, for example, this requests
        // page 2 and appends its results.
        setOnReachEndListener(
            binding.recyclerView,
            { page++; loadUserGifts() }
        )
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        loadUserGifts()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
