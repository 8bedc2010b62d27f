/*
 * Puts the given text into the chat input, then triggers the activity's send handler.
 */
package app.chat.action

import com.bs.doostino.app.activity.chat.ChatActivity

class SetTextAndSendAction(
    val activity: ChatActivity,
    val text: String
) : () -> Unit {
    override fun invoke() {
        activity.binding.input.setText(text)
        activity.btnSend()
    }
}
