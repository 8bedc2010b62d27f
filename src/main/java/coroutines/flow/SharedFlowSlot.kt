package coroutines.flow

import kotlin.coroutines.Continuation

abstract class SharedFlowSlot<F> {
    /**
     * Returns `true` if successfully allocated for the given flow.
     */
    abstract fun allocateLocked(flow: AbstractSharedFlow<*>): Boolean

    /**
     * Called with the flow's lock held. The caller resumes the returned continuations after
     * releasing that lock.
     */
    abstract fun freeLocked(
        flow: AbstractSharedFlow<*>,
    ): Array<Continuation<Unit>?> // returns continuations to resume after this is invoked outside of the synchronized block
}
