package app.chat.ui

import android.content.DialogInterface

/**
 * Passes the item position on to the chat list adapter when the dialog is
 * dismissed.
 */
class AdapterRefreshOnDismiss(
    val fragment: ChatListFragment,
    val position: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(it: DialogInterface?) {
        // This runs on every dismissal, cancel included, with the position captured at creation.
        fragment.mainAdapter.notifyItemChanged(position)
    }
}
