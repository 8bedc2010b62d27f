package app.ui.story

import android.view.ViewGroup
import extensions.InflateUtils
import functions.Action2
import userlist.UserViewHolder
import viewholder.SimpleViewHolder

/**
 * Both branches inflate the same layout. type 0 gives SimpleViewHolder and any other value gives
 * UserViewHolder; viewType is ignored.
 */
class ViewHolderFactory(private val type: Int) : Action2<ViewGroup, Int, Any> {
    override fun apply(parent: ViewGroup, viewType: Int): Any {
        when (type) {
            0 -> return SimpleViewHolder(InflateUtils.inflate(parent, 2131558799, parent, false, "inflate(...)"))
            else -> {
                return UserViewHolder(InflateUtils.inflate(parent, 2131558799, parent, false, "inflate(...)"))
            }
        }
    }
}
