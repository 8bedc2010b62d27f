/*
 * Touch listener that watches a chat row's horizontal translation during a swipe, using thresholds
 * and flags held on the shared ReplyProvider. Move events can trigger one haptic pulse, and an up
 * or cancel event may open the row's chat history.
 */
package app.ui3

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.ChatHistory
import kotlin.math.abs

/**
 * Gives haptic feedback once a swiped row passes the haptic threshold and, when the row
 * is released past the action threshold, opens the swiped chat item.
 */
class SwipeTouchListener(
    private val holder: ReplyProvider, private val viewHolder: RecyclerView.ViewHolder
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // abs lets swipes in either direction count, and hapticFired limits the pulse to once per
        // gesture. For example, with a threshold of 100, moves at 120 and then 140 vibrate only at
        // 120.
        if (event.action == MotionEvent.ACTION_MOVE && abs(viewHolder.itemView.translationX) >= holder.hapticThreshold && !holder.hapticFired) {
            viewHolder.itemView.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            holder.hapticFired = true
        }
        // isReleased is rewritten on every event, so it is true only while the final up or cancel
        // is handled.
        holder.isReleased = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
        if (holder.isReleased) {
            holder.hapticFired = false
            if (abs(viewHolder.itemView.translationX) >= holder.actionThreshold) {
                val target = holder.target
                if (target != null && viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = viewHolder.bindingAdapterPosition
                    val activity = target.activity
                    ChatActivity.openHistory(
                        activity,
                        activity.chatAdapter.getItem(position) as ChatHistory
                    )
                }
            }
        }
        // Returns false so the event is not consumed and the view still handles it.
        return false
    }
}
