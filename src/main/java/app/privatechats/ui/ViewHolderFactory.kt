/*
 * Creates the row holder for a list: type 0 gives a ChatRoomViewHolder, and any other value gives
 * an ItemViewHolder over item_avatar, matching the holders ChatRoomBinder expects.
 */
package app.privatechats.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.admin.actions.ItemViewHolder
import app.ui.handlers.ChatRoomViewHolder
import com.bs.doostino.app.R

class ViewHolderFactory(private val viewType: Int) : (ViewGroup, Int) -> Any {
    override fun invoke(param1: ViewGroup, param2: Int): Any {
        return when (viewType) {
            0 -> ChatRoomViewHolder.Factory.create(param1)
            else -> ItemViewHolder(
                LayoutInflater.from(param1.context).inflate(R.layout.item_avatar, param1, false)
            )
        }
    }
}
