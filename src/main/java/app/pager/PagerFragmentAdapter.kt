package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter over a fixed list of fragments; subclasses give the list through
 * [fragments] and the count.
 */
abstract class PagerFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    abstract val fragments: List<Fragment>

    override fun createFragment(position: Int): Fragment = fragments[position]
}
