/*
 * Action-mode callback for text selection in the chat screen that takes paste and cut out of the
 * selection menu when the activity is read-only. It adds no items of its own, and
 * onCreateActionMode and onActionItemClicked both return false.
 */
package app.chat.action

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.bs.doostino.app.activity.chat.ChatActivity

class ChatActionModeCallback(
    private val activity: ChatActivity
) : ActionMode.Callback {
    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {

        ChatActivity.requestCode
        // The standard android.R.id ids target the platform's own text-selection entries, and
        // returning true tells the framework the menu was changed.
        if (activity.isReadOnly){
            menu.removeItem(android.R.id.paste)
            menu.removeItem(android.R.id.cut)
        }
        return true
    }

    override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem?): Boolean {
        return false
    }

    override fun onDestroyActionMode(actionMode: ActionMode?) {

    }
}
