package app.stateflow

import Pa.d_2
import Pa.e_2
import Pa.i_2
import app.stateflow.StateFlowSymbols.noneSymbol
import app.stateflow.StateFlowSymbols.pendingSymbol
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Holds one state value and a slot per active collector. A null value is stored as Qa.f_2.a, so
 * null always means an unconditional set in compareAndSet.
 */
class StateFlowImpl<T>(initialState: Any) :
    Qa.a_2<StateFlowSlot>(),
    i_2<T>,
    d_2 {

    @Volatile
    private var `_state$volatile`: Any? = initialState

    /**
     * Guarded by this lock. It is even when idle and odd while one thread notifies slots. Example:
     * idle 4, notifier sets 5, a racing update makes 7, the notifier sees 7≠5, loops again and
     * ends at 8.
     */
    var sequence = 0

    companion object {
        /**
         * The field name string must match the property's name exactly, or creating the updater
         * fails when the class loads.
         */
        @JvmField
        val updater = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowImpl::class.java, Any::class.java, "_state\$volatile"
        )
    }

    /**
     * A null expect sets the value unconditionally. Both comparisons use equals(), not identity.
     */
    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = updater.get(this)
            if (expect != null && oldState != expect) return false

            // nothing to do when the new state equals the current one
            if (oldState == update) return true
            updater.set(this, update)

            // an odd sequence means the slots are being notified right now
            val sq = sequence
            if (sq and 1 != 0) {
                // the running update will see the changed sequence and notify the slots again
                val newSequence = sq + 2
                sequence = newSequence
                return true
            }

            // Slots are snapshotted under the lock, but notified outside it. A concurrent update
            // only bumps the sequence.
            curSequence = sequence + 1
            sequence = curSequence
            @Suppress("UNCHECKED_CAST")
            curSlots = a as Array<StateFlowSlot?>?
        }

        while (true) {
            curSlots?.let { array ->
                for (slot in array) {
                    slot ?: continue
                    val waiter = slot.waiter
                    waiterLoop@while (true) {
                        val w = waiter.get() ?: break@waiterLoop
                        when {
                            w === pendingSymbol -> break@waiterLoop

                            // The collector is idle, so its next takePending() returns true
                            // without suspending. A failed CAS rereads the waiter.
                            w === noneSymbol -> {
                                if (waiter.compareAndSet(w, pendingSymbol)) {
                                    break@waiterLoop
                                }
                            }

                            // a suspended collector: wake it up
                            else -> if (waiter.compareAndSet(w, noneSymbol)) {
                                // The swap to noneSymbol makes this the only place that takes the
                                // stored continuation, so it is resumed once.
                                @Suppress("UNCHECKED_CAST")
                                (w as Ma.k_2<Unit>).resume(Unit)
                                break@waiterLoop
                            }
                        }
                    }
                }
            }
            // check if new update snuck in
            synchronized(this) {
                // Any difference means another update arrived. The sequence stays odd and the loop
                // repeats with fresh slots.
                val sq = sequence
                if (sq == curSequence) { // nothing changed, we are done
                    sequence = curSequence + 1
                    return true // done
                }
                // reread everything for the next try
                @Suppress("UNCHECKED_CAST")
                curSlots = a as Array<StateFlowSlot?>?
                curSequence = sq
            }
        }
    }

    override var value: T
        @Suppress("UNCHECKED_CAST")
        get() = updater.get(this).unboxState() as T
        set(value) {
            compareAndSet(null, value ?: Qa.f_2.a)
        }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.unboxState(): T? {
        return if (this === Qa.f_2.a) null else this as T
    }

    /**
     * This never returns normally. It ends only by an exception, and the finally block releases
     * the slot.
     */
    override suspend fun b(collector: e_2<T>): Nothing {
        val slot = a()
        try {
            if (collector is SuspendingCollector<*>) collector.onSubscription()
            val collectorJob = coroutineContext[Ma.m0_2.a_2.a]
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = updater.get(this)
                // always check for cancellation
                if (collectorJob != null && !collectorJob.isActive) {
                    throw collectorJob.p()
                }
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    @Suppress("UNCHECKED_CAST")
                    collector.d(newState.unboxState() as T)
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and frees the slot
                if (!slot.takePending()) { // try fast-path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            f(slot)
        }
    }

    override fun c() = StateFlowSlot()
    override fun e(): Array<StateFlowSlot?> = arrayOfNulls(2)

    /**
     * Never suspends. An equal value is dropped by compareAndSet.
     */
    override suspend fun d(value: T) {
        this.value = value
    }
}
