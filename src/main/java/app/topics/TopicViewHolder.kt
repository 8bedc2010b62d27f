package app.topics

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One topic row (item_class_topic_item); its binder looks up the row's views. */
class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view)
