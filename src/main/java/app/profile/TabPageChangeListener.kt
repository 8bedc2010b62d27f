/*
 * Updates the profile sheet's controls each time a pager page is selected. It shows the admin
 * action icons only to admins, and shows the previous and next buttons only when a page exists
 * before or after the current one.
 */
package app.profile

import androidx.viewpager2.widget.ViewPager2
import com.bs.doostino.app.AppPrefs

class TabPageChangeListener(
    private val fragment: ProfileBottomSheet,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val actionIcons = fragment.binding.adminActions
        val profile = AppPrefs.getProfile(fragment.hostContext)

        // Admins see the icons when the viewed profile has no avatar or the pager is past page 0;
        // all other viewers never see them.
        actionIcons.visibility =
            if (profile.isAdmin && (fragment.profile?.avatar == null || pager.currentItem > 0)) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }

        fragment.binding.previousButton.visibility =
            if (position > 0) android.view.View.VISIBLE else android.view.View.GONE

        val adapter = pager.adapter
        // adapter!! throws if the pager has no adapter set.
        val count = adapter!!.itemCount

        // For example, with 3 pages, position 0 hides previous and shows next, while position 2
        // shows previous and hides next.
        fragment.binding.nextButton.visibility =
            if (position < count - 1) android.view.View.VISIBLE else android.view.View.GONE
    }
}
