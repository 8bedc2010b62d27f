/*
 * Handles a tap on a message's sender: an unverified sender opens a profile bottom sheet built
 * from their id, avatar and name, a verified sender gets no reaction, and a missing sender shows a
 * toast.
 */
package app.chat.action

import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.SenderInfo
import com.bs.doostino.app.model.Users
import com.stfalcon.chatkit.commons.models.IUser
import app.profile.ProfileBottomSheet

class UserClickListener(@JvmField val activity: ChatActivity) : IncomingTextMessageViewHolder.MessageActionListener {

    override fun onMessageAction(user: IUser?) {
        // Any non-null user must be a SenderInfo, or the cast throws.
        val sender = user as SenderInfo?
        sender?.let {
            if (!it.isVerify) {
                val user = Users.User().apply {
                    id = it.id
                    avatar = it.avatar
                    name = it.name
                }
                // the view binding must be initialized before the sheet opens
                activity.binding
                ProfileBottomSheet(activity, user)
            }
        } ?: run {
            // Reached only when the clicked message carries no sender.
            AppUiUtils.showToast(activity, "کاربر در دسترس نیست!", 0)
        }
    }

}
