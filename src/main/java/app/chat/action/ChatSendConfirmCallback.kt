/*
 * Given a message text and price range, shows an action dialog that previews the text; its send
 * button sends the text, and its edit button opens EditMessageSheet with the same text and range.
 */
package app.chat.action

import app.domaincheck.ClickDispatcher
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.EditMessageSheet
import com.bs.doostino.app.activity.chat.ChatActivity

class ChatSendConfirmCallback(
    val activity: ChatActivity
) : (String, Int) -> Unit {
    override fun invoke(text: String, priceRange: Int) {
        // Sending goes through SetTextAndSendAction, which puts the text into the input and then
        // calls btnSend.
        val action = ClickDispatcher(SetTextAndSendAction(this.activity, text), 5)
        val dialogIntent = EditMessageSheet(this.activity, text, priceRange)
        AppUiUtils.showActionDialog(
            activity,
            "ارسال",
            "بستن",
            "ویرایش",
            "پیام آماده",
            text,
            null,
            action,
            null,
            dialogIntent,
            R.drawable.ic_dialog_warning,
            null
        )
            .show()
    }
}
