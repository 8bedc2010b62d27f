package app.notifs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One notification row (notification_item); ViewHolderBinder looks up its views. */
class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view)
