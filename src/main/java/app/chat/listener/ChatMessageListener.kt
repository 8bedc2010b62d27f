package app.chat.listener

import app.chat.action.ImageZoomLauncher
import com.bs.doostino.app.activity.chat.ChatActivity

/**
 * Given to a chat's message rows: the chat screen that handles clicks on a message (open the
 * sender's profile, reply, menus).
 */
open class ChatMessageListener(@JvmField val activity: ChatActivity) {

    /** The handler of clicks on a message row: this listener, bound to its chat screen. */
    val clickHandler: ChatMessageListener?
        get() = this

    /** Opens a message's image full screen from this chat screen. */
    @JvmField
    val launcher: ImageZoomLauncher = ImageZoomLauncher(activity)
}
