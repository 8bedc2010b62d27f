package session

import androidx.recyclerview.widget.RecyclerView

/**
 * Brings the item at position to the middle of a horizontal list, once the scroll towards it has
 * laid its view out. With no view for the position yet, nothing scrolls. kind is 1, from the
 * subscribe dialog's package list, the only caller.
 */
class RecyclerScrollTask(
    val recyclerView: RecyclerView,
    val position: Int,
    val kind: Int,
) : Runnable {

    override fun run() {
        val target = recyclerView.layoutManager?.findViewByPosition(position) ?: return
        // The item's centre minus the list's centre: left 300, right 500 in a 600 wide list
        // gives 100.
        val offset = (target.left + target.right) / 2 - recyclerView.width / 2
        recyclerView.smoothScrollBy(offset, 0)
    }
}
