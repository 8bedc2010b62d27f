/*
 * Forwards each long click to an ItemIndexHandler with the holder's bindingAdapterPosition, read
 * at click time, and returns true to consume the event.
 */
package app.adminchat

import android.view.View
import com.bs.doostino.app.activity.ItemIndexHandler

class LongClickInvoker(
        private val callback: ItemIndexHandler,
        private val holder: RoomViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val position = holder.bindingAdapterPosition
        callback.invoke(position)
        return true
    }
}
