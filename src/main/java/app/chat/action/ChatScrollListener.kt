/*
 * On each scroll event, shows the scroll button only when the list has moved past its first item,
 * then asks the activity to update its scroll state. Any exception from that update is swallowed,
 * so a scroll event never crashes the screen.
 */
package app.chat.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.activity.chat.ChatActivity

class ChatScrollListener(
    private val activity: ChatActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {

        activity.runOnUiThread(ScrollButtonUpdateTask(activity))

        try {
            ChatActivity.updateScrollState(activity)
        } catch (e: Exception) {}
    }



    private class ScrollButtonUpdateTask(private val activity: ChatActivity) : Runnable {
        override fun run() {
            // findFirstVisibleItemPosition gives 0 at the top and -1 when nothing is laid out, so
            // both cases hide the button.
            activity.binding.scrollFab.visibility =
                if (activity.layoutManager!!.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
            activity.binding.scrollFab.parent.requestLayout()
        }
    }
}
