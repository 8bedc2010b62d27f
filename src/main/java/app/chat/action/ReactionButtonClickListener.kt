/*
 * Opens a second bottom sheet that lists activity.reactionList for a message. The message's
 * current reaction is wrapped in a ChatHistory.MyReaction and handed to the adapter. The chosen
 * reaction goes to ReactionPickerListener, which gets both the new picker sheet and the sheet that
 * launched it.
 */
package app.chat.action

import androidx.recyclerview.widget.RecyclerView
import app.message.ChatMessage2
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter
import com.bs.doostino.app.model.ChatHistory
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View

class ReactionButtonClickListener(
    private val message: ChatMessage2,
    private val activity: ChatActivity,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        ChatActivity.requestCode
        val reactionsDialog = BottomSheetDialog(activity)
        // The view is inflated with a null parent because it becomes the dialog's content through
        // setContentView.
        val reactionView = activity.layoutInflater.inflate(R.layout.reaction_select_dialog, null)
        reactionsDialog.setContentView(reactionView)
        val floatingView: RecyclerView = reactionView.findViewById(R.id.reactions)
        val reaction = ChatHistory.MyReaction()
        reaction.reaction = message.myReaction
        val mAdapter = ReactionAdapter(activity, activity.reactionList, reaction)
        // The listener is set before the adapter is attached, so it is in place before any item
        // can be tapped.
        mAdapter.listener = ReactionPickerListener(reactionsDialog, message, activity, dialog)
        floatingView.setAdapter(mAdapter)
        reactionsDialog.show()
    }
}
