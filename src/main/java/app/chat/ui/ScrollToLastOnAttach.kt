package app.chat.ui

import android.view.View
import app.databinding.MainTabsBinding

/**
 * Scrolls viewPager to the last page once the tab layout finishes attaching;
 * removes itself afterward.
 */
class ScrollToLastOnAttach(
    val view: View,
    val binding: MainTabsBinding,
    val list: List<*>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Removing the listener first makes this run only on the first attach.
        view.removeOnAttachStateChangeListener(this)
        // The index is the last page: a list of 4 gives index 3.
        binding.viewPager.setCurrentItem(list.size - 1, false)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
