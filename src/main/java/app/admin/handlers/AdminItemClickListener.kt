/*
 * Routes item clicks from two admin lists, choosing behaviour by the type given at construction:
 * type 0 handles a tap on a message in AdminUserMessageActivity, and any other type deletes a like
 * in ProfileLikersFragment. Both paths read the tapped row from the host adapter's visibleItems,
 * using the position passed to invoke. An image message opens ZoomImageActivity, a text message
 * opens a bottom sheet whose send button hands off to SendMessageClickListener, and a like
 * deletion is sent through ApiClient with ResponseCallback handling the reply.
 */
package app.admin.handlers

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.action.Function1
import app.adminchat.ResponseCallback
import app.network2.ApiClient
import app.profile.likers.ProfileLikersFragment
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.ZoomImageActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ProfileLikerResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

/**
 * context must match type: an AdminUserMessageActivity for 0 and a ProfileLikersFragment for
 * anything else. Otherwise the casts in invoke throw ClassCastException.
 */
class AdminItemClickListener(
    val context: Any,
    val type: Int
) : Function1<Any, Any> {

    override fun invoke(parameter: Any): Any {
        return when (type) {
            0 -> { // Message click listener
                val activity = context as AdminUserMessageActivity
                val position = parameter as Int
                val message = activity.adapter.visibleItems[position] as AdminUserMessageResponse.Message

                if (message.message !is String) {
                    // Non-text messages carry a typed payload; images open in the zoom viewer
                    val gson = Gson()
                    // Serialising the untyped payload and parsing it back turns whatever object
                    // the message holds into a ChatHistory.MessageType, so its type and url fields
                    // can be read.
                    val json = gson.toJson(message.message)
                    val data = gson.fromJson(json, ChatHistory.MessageType::class.java)
                    // Only types containing the substring image do anything; any other non-text
                    // payload ends the click with no effect.
                    if (data.type.contains("image")) {
                        val intent = Intent(activity, ZoomImageActivity::class.java)
                        intent.putExtra("Image", AppPrefs.getStringPref("server") + data.url)
                        activity.startActivity(intent)
                    }
                } else {
                    message.chat.type.equals("private")
                    val dialog = BottomSheetDialog(activity)
                    val dialogLayout = activity.layoutInflater.inflate(R.layout.chat_menu_item_message, null)
                    dialog.setContentView(dialogLayout)
                    val text = dialogLayout.findViewById<TextView>(R.id.textView_message)
                    val button = dialogLayout.findViewById<Button>(R.id.button_send)
                    val progressBar = dialogLayout.findViewById<ProgressBar>(R.id.progressBar)

                    text.text = message.message.toString()
                    // The listener receives the same button, progress bar and dialog shown here,
                    // together with the tapped message.
                    val clickListener = SendMessageClickListener(button, progressBar, activity, dialog, message)
                    button.setOnClickListener(clickListener)

                    // The bottom sheet view can only be found after setContentView, so this lookup
                    // must follow it; the !! throws if the view is absent.
                    val bottomSheetInternal = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                    bottomSheetInternal.setBackgroundResource(R.drawable.bs_doostino_bottom_sheet1)
                    dialog.show()
                }
                Unit
            }
            else -> { // Like delete listener
                val fragment = context as ProfileLikersFragment
                val position = parameter as Int
                val messageId = (fragment.adapter.visibleItems[position] as ProfileLikerResponse.Liker).id
                val call = ApiClient.getApiCalls(fragment.requireContext()).profileLikeDelete(messageId)
                // The delete request runs asynchronously, and the callback is given the fragment
                // and the tapped row position.
                call.enqueue(ResponseCallback(fragment, position, 2))
                Unit
            }
        }
    }
}
