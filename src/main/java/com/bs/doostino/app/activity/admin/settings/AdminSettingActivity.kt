/*
 * Shows the admin's app settings as a vertical list and refreshes that list when a SettingLoaded
 * event arrives on the default EventBus. onCreate builds SettingBinding from views found in the
 * inflated layout and fills a FilterableAdapter2 from myApplication.settings. It then registers
 * the activity so SettingLoaded can replace the list, and onDestroy unregisters it. The first fill
 * and every refresh both read the shared myApplication.settings, so that list must be non-null
 * whenever either one runs.
 */
package com.bs.doostino.app.activity.admin.settings

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.event.SettingLoaded
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.myApplication
import databinding.SettingBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.list.FilterableAdapter2
import settingadmin.SettingItemBinder
import settingadmin.SettingViewHolderFactory
import settingholder.SettingViewHolder
import navigation.NavigationBackListener

class AdminSettingActivity : BaseActivity() {
    lateinit var binding : SettingBinding
    lateinit var adapter: FilterableAdapter2<AppSettingResponse.Result, SettingViewHolder>

    /**
     * EventBus calls this for each SettingLoaded posted while the activity is registered. Clearing
     * before re-adding makes the list mirror myApplication.settings instead of appending
     * duplicates. The !! throws if settings is null at that moment.
     */
    @Subscribe
    fun SettingLoaded(event : SettingLoaded) {
        adapter.clearAll()
        adapter.addItems(myApplication.settings!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up its views; a missing view fails with its resource name
        val view = layoutInflater.inflate(2131558432, null, false)
        val root = view as ConstraintLayout
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362754)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362754))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363014))
        ViewBindings.findChildViewById<TextView>(view, 2131363107)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363107))
        // Only the root, RecyclerView and Toolbar go into the binding; the TextView lookup above
        // is there just to fail early if that view is absent.
        binding = SettingBinding(root, recyclerView, toolbar)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The title text is hidden and the home arrow is shown; a tap on the toolbar's navigation
        // icon goes to NavigationBackListener.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(NavigationBackListener(this, 2))
        adapter = FilterableAdapter2(SettingViewHolderFactory(0),
            SettingItemBinder(this)
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        adapter.addItems(myApplication.settings!!)
        // Paired with the unregister call in onDestroy. It runs after the adapter is assigned,
        // because SettingLoaded reads the lateinit adapter.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
