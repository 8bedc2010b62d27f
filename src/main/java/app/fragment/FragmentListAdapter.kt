/*
 * Pager adapter over a fixed fragment list: the page count is the list size, and refreshFragments
 * calls onRetry on each LoadingFragment in that list.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.ui.LoadingFragment
import app.pager.PagerFragmentAdapter

class FragmentListAdapter(
    override val fragments: List<Fragment>,
    activity: FragmentActivity,
) : PagerFragmentAdapter(activity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    fun refreshFragments() {
        for (fragment in fragments) {
            if (fragment is LoadingFragment) {
                fragment.onRetry()
            }
        }
    }
}
