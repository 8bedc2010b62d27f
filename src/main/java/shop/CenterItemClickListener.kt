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
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        // first and last fully visible items
        val firstPos1 = layoutManager.c1(0, layoutManager.G(), true, false)
        val firstPos = if (firstPos1 == null) -1 else RecyclerView.n_2.S(firstPos1)

        val lastPos1 = layoutManager.c1(layoutManager.G() - 1, -1, true, false)
        val lastPos = if (lastPos1 != null) RecyclerView.n_2.S(lastPos1) else -1

        // Rounded midpoint: first 2 and last 5 give 3.5, which rounds to 4.
        val centerPos = ((firstPos + lastPos) / 2f).roundToInt()
        // packages must match adapter positions, and at least one item must be fully visible, or
        // the index is out of range.
        val pack = packages[centerPos]

        activity.startPurchase(pack)

        return
    }
}
