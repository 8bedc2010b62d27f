package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a story's likes list; LikeBinder binds the user who liked into it.
 */
class LikeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
