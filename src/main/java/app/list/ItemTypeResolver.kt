package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.Function2
import profile.visits.holder.VisitViewHolder

/**
 * Makes the rows of a people list (kind 1: profile visitors). Every row uses the liker row
 * layout, whatever the view type.
 */
class ItemTypeResolver(private val kind: Int) : Function2<ViewGroup, Int, VisitViewHolder> {
    override fun apply(p1: ViewGroup, p2: Int): VisitViewHolder =
        VisitViewHolder(LayoutInflater.from(p1.context).inflate(2131558799, p1, false))
}
