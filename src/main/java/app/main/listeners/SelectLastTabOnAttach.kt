/*
 * Once the view is attached to a window, selects the pager's last page without animation.
 */
package app.main.listeners

import android.view.View
import app.databinding.MainPager

class SelectLastTabOnAttach(
    private val view: View,
    private val pages: MainPager,
    private val tabs: List<*>
) : android.view.View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // The listener is removed first, so the jump happens on the first attach only. With three
        // tabs the pager is set to index 2.
        view.removeOnAttachStateChangeListener(this)
        pages.pager.setCurrentItem(tabs.size - 1, false)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
