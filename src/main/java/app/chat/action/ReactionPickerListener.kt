/*
 * Handles a reaction chosen from the picker sheet. The first code point of the pick is compared
 * with the message's current reaction. A match removes the reaction through the API, with the
 * result going to ReactionRemoveCallback. Any other choice also closes the originating sheet and
 * sends the new reaction through the activity.
 */
package app.chat.action

import app.message.ChatMessage2
import app.network2.ApiClient
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReactionPickerListener(
    private val dialog: BottomSheetDialog,
    private val message: ChatMessage2,
    private val activity: ChatActivity,
    private val dialog2: BottomSheetDialog
) : ReactionAdapter.ReactionSelectListener {
    override fun onReactionSelected(reaction: String) {
        dialog.dismiss()
        // codePointAt keeps an emoji outside the basic plane as one value; for example, U+1F44D
        // gives 128077 rather than a surrogate half.
        val reactionValue = reaction.codePointAt(0)
        if (message.myReaction != null && message.myReaction!!.toInt() == reactionValue){
            // The cast requires the message to be a ChatHistory; any other ChatMessage2 type
            // throws ClassCastException.
            val myHistory: ChatHistory = message as ChatHistory
            ChatActivity.requestCode
            ApiClient.getApiCalls(activity).ChatReactionRemove(myHistory.id)
                .enqueue(ReactionRemoveCallback(activity, myHistory))
        }
        else{
            dialog2.dismiss()
            ChatActivity.sendReaction(activity, (message as ChatHistory), reactionValue)
        }

    }
}
