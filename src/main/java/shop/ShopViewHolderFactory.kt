/*
 * Creates a package view holder by inflating one fixed layout into the parent without attaching
 * it, leaving attachment to the RecyclerView.
 */
package shop

import android.view.ViewGroup
import app.ui.handlers.PackageViewHolder
import android.view.LayoutInflater

class ShopViewHolderFactory : (ViewGroup, Int) -> PackageViewHolder {
    override fun invoke(parent: ViewGroup, viewType: Int): PackageViewHolder {
        return PackageViewHolder(LayoutInflater.from(parent.context).inflate(2131558694, parent, false))
    }
}
