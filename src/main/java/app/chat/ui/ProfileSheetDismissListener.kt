package app.chat.ui

import android.content.DialogInterface

/**
 * A profile sheet opened from the golden users row was closed: what was done there (a like, a
 * block, a purchase) may change the row, so it is loaded again.
 */
class ProfileSheetDismissListener(private val fragment: MainTabsFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (fragment.isAdded) fragment.loadNewUsers()
    }
}
