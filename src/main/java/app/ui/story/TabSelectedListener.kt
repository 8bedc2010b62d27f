/*
 * Moves the statistics view pager, without animation, to the selected tab's position as read from
 * the activity's tab layout rather than from the passed tab; unselect and reselect do nothing.
 */
package app.ui.story

import com.bs.doostino.app.activity.story.statistic.StatisticsActivity
import com.google.android.material.tabs.TabLayout
import databinding.StatisticsBinding

class TabSelectedListener(private val binding: StatisticsBinding, private val activity: StatisticsActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        binding.viewPager.setCurrentItem(activity.binding.tabLayout.getSelectedTabPosition(), false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
