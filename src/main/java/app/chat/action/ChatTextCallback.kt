/*
 * Sends whatever String the shared Ref holds when invoked, not when constructed; a non-String
 * element throws ClassCastException.
 */
package app.chat.action

import com.bs.doostino.app.activity.chat.ChatActivity
import kotlin.jvm.internal.Ref

class ChatTextCallback(
    val activity: ChatActivity,
    val textRef: Ref.ObjectRef<*>
) : () -> Unit {
    override fun invoke() {
        activity.sendText(textRef.element as String)
    }
}
