/*
 * Handles a dialog button press and a list item removal for two screens, choosing the action by
 * kind and by the payload's type. A button press either deletes the profile avatar through the API
 * or starts a video call to the shown profile. On the admin support chat list, rooms flagged
 * isDeleted are deleted on the server. Other rooms get a closing message and lose their row
 * locally.
 */
package app.dispatch2

import app.adminchat.ResponseCallback
import app.call.model.CallType
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import app.ui3.ItemRemovedListener
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.profile.AvatarDeleteCallback
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.call2.ui.CallActivity
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatMessage
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication
import com.google.gson.Gson
import retrofit2.Call
import java.util.UUID

class TaskDispatcher(val payload: Any, val kind: Int) :
    ItemRemovedListener, DialogButtonListener {
    override fun onButtonClick(p0: ActionEvent) {
        when (kind) {
            // Kind 4 enqueues the avatar deletion with AvatarDeleteCallback; if profileDelete
            // returns null, nothing is sent. Every other kind starts a video call from the stored
            // profile id to profile's id and name, and profile must be non-null.
            4 -> (payload as ProfileActivity).run {
                ApiClient.getApiCalls(this).profileDelete()?.enqueue(AvatarDeleteCallback(this))
            }

            else ->
                (payload as ProfileBottomSheet).run {
                    CallActivity.CallLauncher.start(
                        context,
                        AppPrefs.getProfile(context).id,
                        profile!!.id,
                        profile!!.name,
                        CallType.VIDEO
                    )
                }
        }
    }

    override fun onItemRemoved(position: Int) {
        (payload as AdminChatSupportActivity).run activity@{
            (adapter.visibleItems[position] as ChatRoom?)!!.run {
                // A room flagged isDeleted gets a server-side DeleteChatRoom call whose
                // ResponseCallback receives position and 0. visibleItems is left unchanged here.
                if (isDeleted) (ApiClient.getApiCalls(this@activity).DeleteChatRoom(this._id))
                    .enqueue(
                        ResponseCallback(
                            this@activity,
                            position,
                            0
                        )
                    )
                else {
                    // Otherwise one random UUID fills both messageId and tempId. The message with
                    // its fixed text is serialized by Gson and sent through
                    // myApplication.sendMessage before the row is removed.
                    val uuid = UUID.randomUUID().toString()
                    ChatMessage().also { cm ->
                        cm.messageId = uuid
                        cm.tempId = uuid
                        cm.chatId = this._id
                        cm.message =
                            "\ud83d\udcac \u0686\u062a \u062a\u0648\u0633\u0637 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0628\u0633\u062a\u0647 \u0634\u062f.\n\n\u0628\u0631\u0627\u06cc \u062e\u0644\u0648\u062a \u0645\u0648\u0646\u062f\u0646 \u0635\u0641\u062d\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0648 \u067e\u0627\u0633\u062e\u200c\u06af\u0648\u06cc\u06cc \u0633\u0631\u06cc\u0639\u200c\u062a\u0631\u060c \u06af\u0641\u062a\u06af\u0648\u0647\u0627 \u0631\u0648 \u0645\u06cc\u200c\u0628\u0646\u062f\u06cc\u0645.\n\n\u0646\u06cc\u0627\u0632\u06cc \u0628\u0647 \u067e\u0627\u0633\u062e \u0646\u06cc\u0633\u062a\u061b \u0645\u06af\u0631 \u0627\u06cc\u0646\u06a9\u0647 \u0645\u0634\u06a9\u0644\u062a\u0648\u0646 \u0647\u0646\u0648\u0632 \u0646\u06cc\u0627\u0632 \u0628\u0647 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u0647 \ud83c\udf39"
                        ChatHistory.Sender().apply { _id = myApplication.getSettingString("support_chat_user_id") }

                        myApplication.sendMessage(Gson().toJson(cm))
                    }
                    // The item is removed from visibleItems before adapter.notifyItemRemoved(position), so the
                    // adapter sees the shortened list.
                    adapter.visibleItems.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }
        }
    }
}
