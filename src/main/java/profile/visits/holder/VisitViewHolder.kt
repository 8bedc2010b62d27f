package profile.visits.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the profile visits list; VisitItemBinder binds the visitor into it.
 */
class VisitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
