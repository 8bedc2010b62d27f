package app.stateflow

import app.stateflow.StateFlowSymbols.noneSymbol
import app.stateflow.StateFlowSymbols.pendingSymbol
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

// One slot is allocated for each collector of a StateFlowImpl
class StateFlowSlot : Qa.c_2<StateFlowImpl<*>>() {
    /**
     * Each slot can have one of the following states:
     *
     * - `null` -- it is not used right now and can be allocated to a new collector.
     * - [noneSymbol] -- used by a collector, but neither suspended nor has pending value.
     * - a suspended continuation -- the collector is waiting for a new value.
     * - [pendingSymbol] -- the collector has a pending value to process.
     */
    val waiter = AtomicReference<Any?>(null)

    /**
     * Claims the slot only when its waiter is null. noneSymbol marks it taken with nothing
     * pending.
     */
    override fun a(allocator: StateFlowImpl<*>): Boolean {
        if (waiter.get() != null) return false // not free
        waiter.set(noneSymbol) // allocated
        return true
    }

    override fun b(freeVal: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        // Null lets another collector claim this slot.
        waiter.set(null) // free now
        return Qa.b_2.a
    }

    // returns true if a value was pending; afterwards no value is pending
    fun takePending(): Boolean = waiter.getAndSet(noneSymbol)!! === pendingSymbol

    /**
     * Suspends unless a value became pending. The CAS fails only when a notifier already moved the
     * waiter from noneSymbol.
     */
    suspend fun awaitPending(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = Ma.k_2<Unit>(1, Ka.g_2.d(uCont))
        cont.s()
        if (!waiter.compareAndSet(noneSymbol, cont)) {
            // a new value became pending meanwhile
            cont.resume(Unit)
        }
        // COROUTINE_SUSPENDED makes the caller suspend; otherwise it continues at once with Unit.
        val result = cont.r()
        if (result === COROUTINE_SUSPENDED) result else Unit
    }
}
