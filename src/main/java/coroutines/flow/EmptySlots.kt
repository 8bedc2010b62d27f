/*
 * One shared, zero-length array of nullable Unit continuations.
 */
package coroutines.flow

import kotlin.coroutines.Continuation

object EmptySlots {
    val EMPTY_SLOTS = arrayOfNulls<Continuation<Unit>>(0)
}
