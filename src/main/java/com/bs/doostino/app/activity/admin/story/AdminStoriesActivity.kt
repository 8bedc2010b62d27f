/*
 * Lists stories for an admin, with paging driven by scrolling to the end of the list. onCreate
 * builds StoriesBinding and sets up the toolbar. Only while the adapter is uninitialized does it
 * create the story adapter with an empty list and attach a reach-end listener. Each onResume
 * resets page to 1 and requests AdminStories for that page, handing the response to ApiCallback,
 * so coming back to the screen starts again from the first page. The activity is closed when the
 * stored profile is not an admin.
 */
package com.bs.doostino.app.activity.admin.story

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import app.adminchat.ApiCallback
import com.airbnb.lottie.LottieAnimationView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.StoryResponse
import databinding.StoriesBinding
import app.domaincheck.ViewHolderFactory
import app.domaincheck.setOnReachEndListener
import app.list.FilterableAdapter2
import app.network2.ApiClient
import paging.ReachEndListener
import app.syrivia.StoryItemBinder
import app.syrivia.StoryViewHolder
import com.bs.doostino.app.ui2.NavigationClickHandler
import retrofit2.Callback

class AdminStoriesActivity : AppCompatActivity() {
    lateinit var binding : StoriesBinding
    /**
     * Page number sent with AdminStories; onResume sets it back to 1 before each request.
     */
    var page :Int = 1
    lateinit var storyAdapter : FilterableAdapter2<StoryResponse.Story,StoryViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up its views; a missing view fails with its resource name
        val view = layoutInflater.inflate(2131558433, null, false)
        val emptyView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362218)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362218))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362724)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362724))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362754))
        // These two lookups only check that the views exist; neither view is kept in the binding.
        ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362756)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362756))
        ViewBindings.findChildViewById<TextView>(view, 2131362939)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362939))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363014))
        val root = view as ConstraintLayout
        binding = StoriesBinding(root, emptyView, progressBar, recyclerView, toolbar)
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(NavigationClickHandler(this, 2))
        val profile = AppPrefs.getProfile(this)
        // Calling finish() inside onCreate makes the system skip onStart and onResume, so no story
        // request is sent, but the rest of onCreate still runs first.
        if (profile.isAdmin() == false) {
            finish()
        }
        // lateinit fields start uninitialized in each new activity instance, so this branch runs
        // on every onCreate of a fresh instance, including one recreated after a configuration
        // change.
        if (!::storyAdapter.isInitialized) {
            storyAdapter = FilterableAdapter2(
                ViewHolderFactory(1),
                StoryItemBinder(this)
            )
            // The list stays empty until a story response is handled.
            storyAdapter.addItems(ArrayList())
            binding.recyclerView.adapter = storyAdapter
            setOnReachEndListener(binding.recyclerView,
                ReachEndListener(this, 2)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        page = 1
        ApiClient.getApiCalls(this).AdminStories(page, false, false)
            .enqueue(ApiCallback(this, 4))
    }

    companion object {
        const val NONE = 0
    }
}
