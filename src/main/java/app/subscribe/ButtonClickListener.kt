package app.subscribe

import android.app.Dialog
import android.view.View
import app.list.FilterableAdapter2
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.main.viewholder.newSubscribeDialogViewHolder
import com.bs.doostino.app.model.PackageResponse
import gateway.GatewayLauncher

/**
 * The buy button of the subscription offer dialog: buys the package snapped to the middle of the
 * carousel, by the gateway when the profile's "gateway" config is "1", otherwise by billing, as
 * the shop does. The blank entries at both ends of the list are never bought. kind is 1, from
 * SubscribeResponseCallback, the only caller.
 */
class ButtonClickListener(
    val holder: newSubscribeDialogViewHolder,
    val adapter: FilterableAdapter2<PackageResponse.Package, *>,
    val activity: MainActivity,
    val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val recyclerView = holder.recyclerView
        val middle = recyclerView.width / 2
        var position = -1
        var distance = Int.MAX_VALUE
        // The child whose centre is nearest the list's centre is the one the snap helper settled on.
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val d = Math.abs((child.left + child.right) / 2 - middle)
            if (d < distance) {
                distance = d
                position = recyclerView.getChildAdapterPosition(child)
            }
        }
        val pkg = adapter.visibleItems.getOrNull(position) ?: return
        if (pkg._id == null) return
        dialog.dismiss()
        AppPrefs.putStringPref(activity, "PaymentID", null)
        AppPrefs.cachedPackage = pkg
        if (AppPrefs.getProfile(activity).getConfig("gateway") == "1") {
            GatewayLauncher(activity).launch(pkg)
        } else {
            BillingHelper(activity).purchase(pkg)
        }
    }
}
