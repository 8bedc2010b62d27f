package app.chat.ui

import android.content.DialogInterface

/** The verify-profile sheet was closed: the chat list may load again. */
class ProfileDismissListener(private val fragment: ChatListFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.isLoading = false
    }
}
