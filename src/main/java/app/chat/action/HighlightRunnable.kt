/*
 * Ends a chat row highlight by animating the row's background from the diamond colour to
 * transparent over one second.
 */
package app.chat.action

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity

/**
 * Fades the highlighted item's background back to transparent.
 */
class HighlightRunnable(private val holder: RecyclerView.ViewHolder,
                        private val activity: ChatActivity,
) : Runnable {
    override fun run() {
        val orig: Int = activity.resources.getColor(R.color.diamond)
        // The animator calls setBackgroundColor by property name, ArgbEvaluator blends each colour
        // channel, and the end value 0 is fully transparent.
        val anim: ObjectAnimator =
            ObjectAnimator.ofObject(holder.itemView, "backgroundColor", ArgbEvaluator(), orig, 0)
        anim.setDuration(1000)
        anim.start()
    }
}
