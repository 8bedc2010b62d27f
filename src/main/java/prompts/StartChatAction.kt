package prompts

import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import com.bs.doostino.app.activity.main.MainActivity

/**
 * "Start chatting" in the no-photo warning: the random match goes ahead without a photo. kind is
 * 8, that warning, the only caller.
 */
class StartChatAction(val activity: MainActivity, val kind: Int) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent?) {
        activity.searchType = ""
        activity.searchRandomUser()
    }
}
