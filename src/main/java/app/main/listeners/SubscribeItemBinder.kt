/*
 * Binds a package into a PackageViewHolder row and makes a tap on the row call ShopActions with
 * the row's position at tap time. ShopActions is built from the activity and the dialog's view
 * holder.
 */
package app.main.listeners

import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.main.viewholder.newSubscribeDialogViewHolder
import com.bs.doostino.app.model.PackageResponse
import app.ui.handlers.PackageViewHolder
import shop.ShopActions

class SubscribeItemBinder(
    private val activity: MainActivity,
    private val viewHolder: newSubscribeDialogViewHolder
) : (PackageViewHolder, Int, PackageResponse.Package) -> Unit {

    override fun invoke(viewHolder: PackageViewHolder, position: Int, item: PackageResponse.Package) {
        viewHolder.bind(item)
        // A new ShopActions is built on every bind, and its click handler reads the position only
        // when tapped.
        val second = ShopActions(activity, this.viewHolder)
        viewHolder.itemView.setOnClickListener {
            second(viewHolder.position)
        }
    }
}
