package app.ui.story

import android.view.ViewGroup
import android.view.LayoutInflater
import app.action.Function2
import viewholder.LikeViewHolder

/**
 * Both branches inflate the same layout. type 0 gives LikeViewHolder and any other value gives
 * LikeViewHolder; viewType is ignored.
 */
class ViewHolderFactory(private val type: Int) : Function2<ViewGroup, Int, Any> {
    override fun apply(parent: ViewGroup, viewType: Int): Any {
        when (type) {
            0 -> return LikeViewHolder(LayoutInflater.from(parent.context).inflate(2131558799, parent, false))
            else -> {
                return LikeViewHolder(LayoutInflater.from(parent.context).inflate(2131558799, parent, false))
            }
        }
    }
}
