/*
 * Binds one package to its view holder and routes the item's click through a dispatch listener to
 * the shop actions for the shop screen (index 0), which scroll the list to a position and centre
 * it.
 */
package shop

import app.chat.ui.DispatchClickListener
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.model.PackageResponse
import app.ui.handlers.PackageViewHolder

class ShopBinder(val activity: ShopActivity
) : (PackageViewHolder, Int, PackageResponse.Package) -> Unit {
    override fun invoke(
        holder: PackageViewHolder,
        position: Int,
        packItem: PackageResponse.Package
    ) {
        holder.bind(packItem)
        val actions = ShopActions(activity, 0)
        holder.itemView.setOnClickListener(DispatchClickListener(actions, 1, holder))
        return
    }
}
