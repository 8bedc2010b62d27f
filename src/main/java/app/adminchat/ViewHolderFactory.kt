/*
 * Serves as a Function2 whose meaning depends on kind. Kind 0 creates a ChatRoomViewHolder for
 * parent u, and kinds other than 0 and 1 inflate an ItemViewHolder for parent u. Kind 1 is a fold
 * step over coroutine context elements, with u as the running value and v as the element.
 */
package app.adminchat

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.handlers.ChatRoomViewHolder
import app.view2.ItemViewHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ViewHolderFactory(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(u: Any?, v: Any?): Any? = when (kind) {
        0 -> ChatRoomViewHolder.Factory.create(u as ViewGroup)
        1 -> {
            // Counts the thread context elements of a coroutine context
            val element = v as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // A non-Int accumulator is read as 1. For example, u = 2 with a
                // ThreadContextElement gives 3, while u = 0 returns the element itself.
                val count = (u as? Int) ?: 1
                if (count == 0) element else count + 1
            } else {
                u
            }
        }
        else -> (u as ViewGroup).run {
            // The row is inflated with attachToRoot false, so the RecyclerView can add it itself.
            ItemViewHolder(LayoutInflater.from(context).inflate(2131558805, this, false))
        }
    }
}
