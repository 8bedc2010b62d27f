/*
 * Runs an item action chosen by kind when invoked with a value. Kind 0 treats the value as a
 * position in a DeletedChatroomFragment's adapter and opens a confirmation dialog for that chat,
 * with ChatUndeleteAction as its confirm action. Kind 1 submits a PositionTask for the position to
 * a PositionHandler. Every path returns Unit.
 */
package app.chat.ui

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.positions.PositionHandler
import app.positions.PositionTask
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication

/**
 * Handles one of several item actions on [target]; [kind] selects which one.
 */
class DialogAction(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as DeletedChatroomFragment
                val position = value as Int
                // The position indexes visibleItems directly and the item is cast to ChatRoom, so
                // the item at that position must be a room.
                val chatRoom = fragment.adapter!!.visibleItems[position] as ChatRoom
                val context: Context = fragment.requireContext()
                // The message names the room's first member, so a room with no members throws
                // here.
                val nickname = chatRoom.members[0].name
                // The cost in the message comes from the undelete_chat_cost setting at the moment
                // the dialog opens. The same fragment, room and position are passed on to
                // ChatUndeleteAction.
                val dialog = AppUiUtils.showActionDialog(
                    context,
                    "\u0628\u0644\u0647",
                    "\u0641\u0639\u0644\u0627 \u0646\u0647",
                    null,
                    "\u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc \u0686\u062a\u200c\u0647\u0627\u06cc \u062d\u0630\u0641 \u0634\u062f\u0647",
                    "\u0686\u062a \u0628\u0627 " + nickname
                            + " \u0631\u0648 \u0628\u0631\u0645\u06cc\u06af\u0631\u062f\u0648\u0646\u06cc\u061f\n\n\u0647\u0632\u06cc\u0646\u0647 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc \u0627\u06cc\u0646 \u0686\u062a "
                            + myApplication.getSettingInt("undelete_chat_cost")
                            + " \u0633\u06a9\u0647 \u0627\u0633\u062a.",
                    null,
                    ChatUndeleteAction(fragment, chatRoom, position),
                    null,
                    null,
                    2131231133,
                    null
                )
                // The built dialog is restyled before it is shown: one of its text views gets a
                // new background and text colour.
                val mBuilder: Dialog = dialog.dialog
                val textView = mBuilder
                    .findViewById<TextView>(2131363044)
                textView.setBackgroundResource(2131231028)
                textView.setTextColor(
                    textView.resources.getColor(2131100824)
                )
                // Being cancelable lets the user dismiss the dialog without choosing either
                // button.
                mBuilder.setCancelable(true)
                dialog.show()
                return Unit
            }
            1 -> {
                val handler = target as PositionHandler
                val position = value as Int
                handler.submit(PositionTask(handler, position))
                return Unit
            }
        }
        return Unit
    }
}
