/*
 * RecyclerView holder wrapping a ShopItemBinding, using its root as row view.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import databinding.ShopItemBinding

class ItemViewHolder(val binding: ShopItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
