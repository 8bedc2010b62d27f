/*
 * Tells each view in a subtree that it has been pooled, by calling the listeners kept in the
 * view's listener-holder tag.
 */
package app.pooling

import android.view.View
import android.view.ViewGroup
import androidx.customview.poolingcontainer.R
import app.collections.ListUtils

object PoolingContainerUtils {
    val poolingTagKey = R.id.is_pooling_container_tag
    val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag

    fun notifyPoolingListeners(view: View) {
        // Walks the view and all of its descendants, each parent before its children.
        val descendants = sequence {
            val pending = ArrayDeque<View>()
            pending.addLast(view)
            while (pending.isNotEmpty()) {
                val current = pending.removeLast()
                yield(current)
                if (current is ViewGroup) {
                    // Children are pushed in reverse so the stack pops them in child order. For
                    // children A, B, C, they are pushed C, B, A, and A is yielded first.
                    for (index in current.childCount - 1 downTo 0) {
                        pending.addLast(current.getChildAt(index))
                    }
                }
            }
        }
        val iterator = descendants.iterator()
        while (iterator.hasNext()) {
            val child = iterator.next() as View
            // A view without a holder gets a new empty one stored under the tag, so every visited
            // view ends up tagged.
            val holder = child.getTag(listenerHolderTagKey) as PoolingListenerHolder?
                ?: run {
                    val created = PoolingListenerHolder()
                    child.setTag(listenerHolderTagKey, created)
                    created
                }
            val listeners = holder.listeners
            // Listeners run from the last index down to 0, so the most recently added listener
            // runs first.
            var index = ListUtils.lastIndex(listeners)
            while (index > -1) {
                listeners[index].onViewPooled()
                index--
            }
        }
    }
}
