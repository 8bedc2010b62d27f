/*
 * RecyclerView holder wrapping a SubscriptionItemBinding; its VIEW_TYPE is 0, like
 * ItemViewHolder's.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import databinding.SubscriptionItemBinding

class OptionViewHolder(val binding: SubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
