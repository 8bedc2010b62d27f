package app.chat.ui

import android.content.DialogInterface

/**
 * A header profile's sheet was closed: the main tabs load the new-users row again, so it shows
 * what was done in the sheet.
 */
class ModuleCallbacks(private val fragment: MainTabsFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (fragment.isAdded) fragment.loadNewUsers()
    }
}
