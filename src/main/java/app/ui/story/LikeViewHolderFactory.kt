/*
 * Creates a LikeViewHolder for each new row by inflating the liker layout against parent without
 * attaching it, so RecyclerView adds the view itself; viewType is unused.
 */
package app.ui.story

import android.view.ViewGroup
import android.view.LayoutInflater
import app.action.Function2
import viewholder.LikeViewHolder

class LikeViewHolderFactory : Function2<ViewGroup, Int, LikeViewHolder> {
    override fun apply(parent: ViewGroup, viewType: Int): LikeViewHolder {
        return LikeViewHolder(LayoutInflater.from(parent.context).inflate(2131558799, parent, false))
    }
}
