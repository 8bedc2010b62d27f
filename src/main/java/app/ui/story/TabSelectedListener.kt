package app.ui.story

import com.bs.doostino.app.activity.story.statistic.StatisticsActivity
import com.google.android.material.tabs.TabLayout
import databinding.StatisticsBinding

class TabSelectedListener(private val binding: StatisticsBinding, private val activity: StatisticsActivity) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2?) {
        // false jumps straight to the selected tab's page without the paging animation.
        binding.viewPager.setCurrentItem(activity.binding.tabLayout.getSelectedTabPosition(), false)
    }
}
