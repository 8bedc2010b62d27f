package app.chat.action

import android.view.View
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import com.stfalcon.chatkit.commons.models.IMessage
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on a message in the chat list, run in the chat screen's lifecycle scope: the chat screen
 * handles it as any tap on that message (opens its media, or its actions).
 */
class MessageClickTask(
    private val view: View,
    private val message: IMessage
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = view.context as? ChatActivity ?: return
        val history = message as? ChatHistory ?: return
        ChatActivity.handleMessageClick(activity, history)
    }
}
