package app.chat.ui

import androidx.recyclerview.widget.RecyclerView

class BindingObserver(@JvmField val fragment: ChatListFragment) :
    RecyclerView.h_2() {
    /**
     * Reapplies the saved list state; nothing happens without a layout manager.
     */
    override fun a() {
        val binding = fragment.binding
        val layoutManager =
            (binding.itemView as RecyclerView).layoutManager
        layoutManager?.r0(fragment.listState)
    }
}
