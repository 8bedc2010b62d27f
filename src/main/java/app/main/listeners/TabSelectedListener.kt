/*
 * When a tab is selected, clears that tab's badge count and moves the pager to the same page
 * without animation.
 */
package app.main.listeners

import app.databinding.MainPager
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(
    private val activity: MainActivity,
    private val pages: MainPager
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val activity = this.activity
        // The position is read from the activity's own tab layout, not from the tab argument, so
        // the badge and the page follow that layout's selection.
        val position = activity.binding.mainContent.tabLayout.selectedTabPosition
        activity.setTabBadgeCount(position, 0)
        pages.pager.setCurrentItem(position, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
