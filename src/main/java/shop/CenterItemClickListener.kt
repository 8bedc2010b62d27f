/*
 * Starts a purchase of the package nearest the middle of the list's fully visible items when any
 * view using this listener is clicked. The clicked view itself is ignored, and only the list's
 * current scroll state picks the package.
 */
package shop

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.PackageResponse
import kotlin.math.roundToInt

class CenterItemClickListener(
    val recyclerView: RecyclerView,
    val activity: ShopActivity,
    val packages: ArrayList<PackageResponse.Package>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The list must use a LinearLayoutManager or a subclass, or this cast throws.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        // first and last fully visible items
        val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()

        val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()

        // Rounded average of the first and last fully visible positions: 2 and 5 give 3.5, which
        // roundToInt makes 4.
        val centerPos = ((firstPos + lastPos) / 2f).roundToInt()
        val pack = packages[centerPos]

        activity.startPurchase(pack)

        return
    }
}
