/*
 * Works as a no-argument callback chosen by kind: kind 0 returns the lock drawable for a
 * RecordCircleView with a white MULTIPLY color filter, kind 1 loads the next page of support
 * chats, and every other kind loads the next page of user messages. Only kind 0 returns a
 * drawable; the other paths return Unit, and a target of the wrong type for its kind throws
 * ClassCastException.
 */
package app.dispatch4

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.KeyEvent
import androidx.core.content.res.ResourcesCompat
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.tougee.recorderview.R
import com.tougee.recorderview.RecordCircleView

class ViewActionFunction(
    val target: KeyEvent.Callback,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The !! throws if the drawable resource cannot be resolved, instead of returning
                // null.
                return ResourcesCompat.getDrawable((target as RecordCircleView).resources, R.drawable.lock_round, null)!!.apply { setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)) }
            }
            1 -> {
                with(target as AdminChatSupportActivity) {
                    page++
                    loadChats()
                }
            }
            else -> {
                with(target as AdminUserMessageActivity) {
                    page++
                    loadMessages()
                }
            }
        }
        return Unit
    }
}
