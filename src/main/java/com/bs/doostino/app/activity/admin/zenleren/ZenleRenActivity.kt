/*
 * Builds a screen that pages through AdminZenleRenResponse.Purchase items. onCreate binds the
 * layout by hand and attaches the adapter, a reach-end listener and a vertical layout manager,
 * then calls loadShops. loadShops shows the loading view, hides the list while page is 1, and
 * enqueues AdminShops for the current page. No code in this file makes the list visible again or
 * fills the adapter. That is left to ZenleRenCallback, which is given this activity and can reach
 * binding, adapter and page through their public fields.
 */
package com.bs.doostino.app.activity.admin.zenleren

import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminZenleRenResponse
import app.domaincheck.setOnReachEndListener
import app.domaincheck.show
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.story.credit.ToolbarBackListener
import holders.UserHolder
import zenleren.ShopScrollListener
import zenleren.ZenleRenCallback
import zenleren.ZenleRenLambda
import zenleren.PurchaseBinder
import loading.LoadingBinding
import databinding.MarketUsersBinding
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView

/**
 * Lists purchases from AdminShops, page by page, in a vertical list. Responses are handled by
 * ZenleRenCallback, not in this class.
 */
class ZenleRenActivity : BaseActivity() {
    /**
     * Public lateinit, so the helpers given this activity can read it; reading it before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MarketUsersBinding
    lateinit var adapter: FilterableAdapter2<AdminZenleRenResponse.Purchase, UserHolder>

    /**
     * The page sent by loadShops; while it is 1, the list is hidden until the response is handled.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558454, null, false)
        // Bind the layout's required views; the first missing one fails with its resource name
        binding = run {
            // missingId always holds the id of the lookup in progress, so the exception below
            // names the first view that was not found.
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
                                // This view must exist for the layout to bind, even though the
                                // binding is built without it.
                                if (ViewBindings.findChildViewById<TextView>(view, 2131363138) != null) {
                                    return@run MarketUsersBinding(
                                        view as ConstraintLayout, emptyAnimation, loading, list, toolbar)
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

        binding.toolbar.setNavigationOnClickListener(ToolbarBackListener(this, 1))

        adapter = FilterableAdapter2(ZenleRenLambda(0),
            PurchaseBinder(this))
        binding.list.adapter = adapter
        binding.list.setOnReachEndListener(ShopScrollListener(this, 0))
        binding.list.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false)

        // page still has its initial value of 1 here, so this first request hides the list until
        // the callback runs.
        loadShops()
    }

    fun loadShops() {
        binding.loading.ll.show()

        if (page == 1) {
            binding.list.visibility = View.GONE
        }
        val apiService = ApiClient.getApiCalls(this)

        apiService.AdminShops(
            page
        ).enqueue(ZenleRenCallback(this))
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
