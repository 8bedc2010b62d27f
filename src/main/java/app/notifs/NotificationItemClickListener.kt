package app.notifs

import android.view.View

/** A tap on a notification row (kind 0) hands the row's current position to the handler. */
class NotificationItemClickListener(
    private val handler: (Int) -> Unit,
    private val kind: Int,
    private val holder: NotificationViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.absoluteAdapterPosition
        if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) handler(position)
    }
}
