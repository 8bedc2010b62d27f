/*
 * Restores the fragment's saved list state into its RecyclerView's layout manager whenever the
 * adapter reports a full data change.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView

class BindingObserver(@JvmField val fragment: ChatListFragment) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        val binding = fragment.binding
        val layoutManager =
            (binding.itemView as RecyclerView).layoutManager
        layoutManager?.onRestoreInstanceState(fragment.listState)
    }
}
