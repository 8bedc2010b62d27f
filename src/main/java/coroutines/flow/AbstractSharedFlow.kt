package coroutines.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Collector slots live in an array that starts at createSlotArray's size and doubles when full.
 * Freed slots are reused.
 */
abstract class AbstractSharedFlow<S : SharedFlowSlot<*>> {
    var slots: Array<S?>? = null // allocated when needed

    var nCollectors = 0 // number of allocated (!free) slots

    var nextIndex = 0 // oracle for the next free slot index

    abstract fun createSlotArray(): Array<S?>

    abstract fun createSlot(): S

    fun allocateSlot(): S {
        // Actually create slot under lock
        val slot = synchronized(this) {
            var slots = this.slots
            if (slots == null) {
                slots = createSlotArray()
                this.slots = slots
            } else if (nCollectors >= slots.size) {
                // Doubling when every slot is taken, for example 2 to 4, leaves null entries that
                // the loop fills lazily.
                slots = slots.copyOf(slots.size * 2)
                this.slots = slots
            }
            var index = nextIndex
            var current: S
            // This always ends, because the growth check leaves at least one free slot.
            do {
                var existing = slots[index]
                if (existing == null) {
                    existing = createSlot()
                    slots[index] = existing
                }
                current = existing
                index++
                if (index >= slots.size) index = 0
            } while (!current.allocateLocked(this)) // stop when found and allocated free slot
            // The next search starts just past the slot taken here.
            nextIndex = index
            nCollectors++
            current
        }
        return slot
    }

    /**
     * Frees slot (under lock) and resumes the continuations it returns outside of the lock.
     */
    fun freeSlot(slot: S) {
        // Continuations are resumed after the lock is released, so no resumed code runs while
        // holding it.
        val resumes: Array<Continuation<Unit>?> = synchronized(this) {
            nCollectors--
            if (nCollectors == 0) nextIndex = 0
            slot.freeLocked(this)
        }
        for (cont in resumes) {
            cont?.resume(Unit)
        }
    }
}
