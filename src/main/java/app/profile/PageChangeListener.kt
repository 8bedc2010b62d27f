/*
 * Keeps the page indicator in step with the gallery pager by selecting the position given on each
 * scroll callback.
 */
package app.profile

import androidx.viewpager2.widget.ViewPager2

internal class PageChangeListener(
    private val host: ProfileBottomSheet
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        host.binding.pageIndicator.setSelected(position)
    }
}
