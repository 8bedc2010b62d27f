package com.bs.doostino.app.activity.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the home pager and of the chat tabs: one given fragment per page, kept as the same
 * instances for the life of the adapter.
 */
class ViewPagerAdapter(
    private val fragments: List<Fragment>,
    private val activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Builds the views of every added page again, so that they take the current theme's colours.
     */
    fun refreshFragments() {
        for (fragment in fragments) {
            if (!fragment.isAdded) continue
            val fm = fragment.parentFragmentManager
            fm.beginTransaction().detach(fragment).commitNowAllowingStateLoss()
            fm.beginTransaction().attach(fragment).commitNowAllowingStateLoss()
        }
    }
}
