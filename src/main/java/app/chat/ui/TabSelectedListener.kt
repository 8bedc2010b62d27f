package app.chat.ui

import android.view.View
import app.databinding.MainTabsBinding
import com.google.android.material.tabs.TabLayout

/**
 * Shows the clear button only on the first tab and moves the pager to the
 * selected tab.
 */
class TabSelectedListener(
    val fragment: MainTabsFragment,
    val binding: MainTabsBinding
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The clear button shows only on tab 0.
        fragment.binding.floatClearChatroom.visibility =
            if (fragment.binding.tabLayout.selectedTabPosition != 0) View.GONE
            else View.VISIBLE
        // The jump happens without a scroll animation. The position is read from fragment.binding,
        // while the pager is moved through the captured binding.
        binding.viewPager.setCurrentItem(
            fragment.binding.tabLayout.selectedTabPosition,
            false
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
