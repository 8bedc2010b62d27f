/*
 * Applies the same reaction toggle as ReactionPickerListener, but with only the picker sheet to
 * close. Picking the message's current reaction removes it through ChatReactionRemove, and any
 * other reaction is sent through ChatActivity.sendReaction. Both paths cast the message to
 * ChatHistory.
 */
package app.chat.action

import app.message.ChatMessage2
import app.network2.ApiClient
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReactionPickerSelectListener(
    private val message: ChatMessage2,
    private val activity: ChatActivity,
    private val dialog: BottomSheetDialog
) : ReactionAdapter.ReactionSelectListener {
    override fun onReactionSelected(reaction: String) {
        dialog.dismiss()
        val reactionValue = reaction.codePointAt(0)
        // toInt converts the stored reaction for comparison with the code point; for example, a
        // stored 10084 matches a picked heart whose first code point is 10084.
        if (message.myReaction != null && message.myReaction!!.toInt() == reactionValue) {
            val myHistory: ChatHistory = message as ChatHistory

            ChatActivity.requestCode
            ApiClient.getApiCalls(activity).ChatReactionRemove(myHistory.id)
                .enqueue(ReactionRemoveCallback(activity, myHistory))
        }
        else{
            ChatActivity.sendReaction(activity, message as ChatHistory, reactionValue)
        }

    }
}
