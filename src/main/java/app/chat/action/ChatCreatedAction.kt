/*
 * Runs after a new chat is created: reloads the activity's repository, shows its loading view,
 * toasts a fixed message with the other user's name, and posts ChatRoomRefresh to EventBus
 * subscribers.
 */
package app.chat.action

import android.widget.Toast
import app.domaincheck.show
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.event.ChatRoomRefresh
import org.greenrobot.eventbus.EventBus

class ChatCreatedAction(
    val activity: ChatActivity
) : () -> Unit {
    override fun invoke() {
        activity.repository().reload()
        show(activity.binding.loading)
        AppUiUtils.showToast(
            activity,
            "چت جدید شما با " + activity.otherUser!!.name + " ایجاد شد.",
            Toast.LENGTH_SHORT
        )
        EventBus.getDefault().post(ChatRoomRefresh())
    }
}
