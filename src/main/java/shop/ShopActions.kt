package shop

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.main.viewholder.newSubscribeDialogViewHolder
import com.bs.doostino.app.activity.shop.ShopActivity
import common.DeleteConfirmListener
import app.profile.ProfileBottomSheet
import session.RecyclerScrollTask

/**
 * index picks the branch and fixes what target must be: 0 a ShopActivity, 1 a ProfileBottomSheet,
 * anything else a subscribe holder.
 */
class ShopActions(val target: Any?, val index: Int) : (Any?) -> Any? {

    /**
     * The activity argument is not kept; only the holder is stored, with index 2.
     */
    constructor(activity: MainActivity, holder: newSubscribeDialogViewHolder) : this(holder, 2)

    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                val activity = target as ShopActivity
                val position = value as Int
                activity.binding.rvPackages.smoothScrollToPosition(position)
                // Centring runs 200 ms after the scroll call, and it does nothing if no item view is
                // found yet.
                activity.binding.rvPackages.postDelayed(CenterScroller(activity, position), 200)
                return Unit
            }

            1 -> {
                val view = target as ProfileBottomSheet
                val position = value as Int
                // value must be a valid adapter position, and the items must be strings.
                val path = view.adapter.items[position] as String
                // asks for confirmation before deleting the selected document
                AppUiUtils.showActionDialog(
                    view.context, "\u062d\u0630\u0641",
                    "\u0627\u0646\u0635\u0631\u0627\u0641", null,
                    "\u0628\u0627 \u062f\u0642\u062a \u0628\u062e\u0648\u0646",
                    "\u0645\u0633\u062a\u0646\u062f\u0627\u062a \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0630\u0641 \u0634\u0648\u062f\u061f",
                    null, DeleteConfirmListener(view, path), null, null, 2131231133, null
                ).show()
                return Unit
            }

            else -> {
                val holder = target as newSubscribeDialogViewHolder
                val position = value as Int
                val recyclerView = holder.recyclerView
                recyclerView.smoothScrollToPosition(position)
                // Same delayed pattern as index 0, with RecyclerScrollTask given argument 1.
                recyclerView.postDelayed(RecyclerScrollTask(recyclerView, position, 1), 200)
                return Unit
            }
        }
    }
}
