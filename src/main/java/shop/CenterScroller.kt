/*
 * Scrolls the package list sideways so that the item at the given position sits at the list's
 * horizontal centre, measured from the item's current laid-out bounds.
 */
package shop

import android.view.View
import com.bs.doostino.app.activity.shop.ShopActivity

class CenterScroller(val activity: ShopActivity, val position: Int) : Runnable {

    override fun run() {
        val layoutManager = activity.binding.rvPackages.layoutManager
        val targetView: View? = layoutManager?.findViewByPosition(position)

        if (targetView != null) {
            val halfWidth: Int = activity.binding.rvPackages.width / 2
            val left: Int = targetView.left
            // Item centre minus half the list width: an item spanning 300 to 500 in a 600-wide
            // list gives 400 - 300 = 100 pixels to scroll right.
            val scrollToPosition: Int = (targetView.right + left) / 2 - halfWidth
            activity.binding.rvPackages.smoothScrollBy(scrollToPosition, 0)
        }
    }

}
