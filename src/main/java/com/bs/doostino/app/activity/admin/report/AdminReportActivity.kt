/*
 * Hosts three admin report fragments in a ViewPager2 under a tab strip and a toolbar. onCreate
 * binds the views, sets up the toolbar and its navigation listener, and builds the pager from a
 * fixed fragment list. Swiping is turned off, so the pager does not move by user drag, and a
 * TabSelectionListener receives the binding and this activity. The screen opens on the last page
 * with the matching tab selected. setTitleText writes into the bound title view and needs onCreate
 * to have run first.
 */
package com.bs.doostino.app.activity.admin.report

import app.chat.ui.LoadingFragment
import app.chat.ui.ReportClickListener
import screenbinding.ActivityAdminReportBinding
import tablisteners.TabSelectionListener
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.fragment.FragmentListAdapter
import app.admin.userreport.AdminReportFragment
import app.admin.userreport.AdminUserReportFragment
import com.bs.doostino.app.activity.admin.AdminAiErrorFragment
import com.google.android.material.tabs.TabLayout

class AdminReportActivity : AppCompatActivity() {
    /**
     * Public so other classes can reach the views; using it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAdminReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lookup below runs only if the previous one found its view, and id records the
        // current lookup for the error message.
        val view = layoutInflater.inflate(2131558431, null, false)
        // Bind the layout's views by id; the last id tried names the missing view
        var id = 2131362902
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, 2131362902)
        if (tabs != null) {
            id = 2131363014
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363014)
            if (toolbar != null) {
                id = 2131363138
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363138)
                if (titleView != null) {
                    id = 2131363180
                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363180)
                    if (pager != null) {
                        // titleView is passed in the slot that setTitleText later reads as
                        // binding.title.
                        binding = ActivityAdminReportBinding(view as ConstraintLayout, tabs, toolbar, titleView, pager)
                        setContentView(binding.root)

                        setSupportActionBar(binding.toolbar)
                        supportActionBar?.apply {
                            setDisplayShowTitleEnabled(false)
                            setDisplayShowHomeEnabled(true)
                            setDisplayHomeAsUpEnabled(true)
                        }

                        // The toolbar's back arrow is handled by ReportClickListener, built from
                        // this activity and 1.
                        binding.toolbar.setNavigationOnClickListener(ReportClickListener(this, 1))

                        // List order fixes page indexes: 0 is AdminReportFragment, 1 is
                        // AdminAiErrorFragment and 2 is AdminUserReportFragment.
                        val fragments: List<LoadingFragment> = listOf(
                            AdminReportFragment(),
                            AdminAiErrorFragment(),
                            AdminUserReportFragment(),
                        )

                        // With three fragments the limit is 2, so all pages stay created while the
                        // other is shown.
                        binding.pager.offscreenPageLimit = fragments.size - 1
                        binding.pager.adapter = FragmentListAdapter(fragments, this)
                        // With swiping off, the page changes only when code sets it, such as in
                        // the tab listener.
                        binding.pager.isUserInputEnabled = false
                        // The pager opens on the last page, which is index 2 with these three
                        // fragments.
                        binding.pager.currentItem = fragments.size - 1

                        // Selects the tab at the same index as the starting page so tab and page
                        // agree; the safe call skips selection if there is no tab at that index.
                        binding.tabs.getTabAt(fragments.size - 1)?.select()

                        binding.tabs.addOnTabSelectedListener(TabSelectionListener(binding, this))
                        return
                    }
                }
            }
        }
        // Reached only when a view lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Lets fragments or listeners holding this activity replace the title text.
     */
    fun setTitleText(title: String) {
        binding.title.text = title
    }
}
