/*
 * Runs a suspending block to completion on the calling thread, and a thread interrupt cannot
 * abandon it partway. The block is started outside the blocking wait, and the wait starts again
 * after each interrupt. The block's value is returned, or its exception is rethrown by
 * getCompleted.
 */
package room.pool

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clear a pending interrupt before blocking
    Thread.interrupted()
    return runBlocking {
        // This is the event loop that runBlocking installed; the block and every later wait run on
        // it, so the block keeps making progress while this thread waits.
        val dispatcher = coroutineContext[ContinuationInterceptor]!!
        val result = CompletableDeferred<T>()
        // GlobalScope keeps the block from being a child of the wait, so an interrupted await does
        // not cancel it; UNDISPATCHED runs it at once until its first suspension.
        GlobalScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            result.completeWith(runCatching { block() })
        }
        // An interrupt only aborts the current wait; keep waiting until the block has completed
        while (!result.isCompleted) {
            try {
                // A new runBlocking on the same loop throws InterruptedException if the thread is
                // interrupted while waiting; the catch swallows it and the loop waits again.
                return@runBlocking runBlocking(dispatcher) { result.await() }
            } catch (ignored: InterruptedException) {
            }
        }
        result.getCompleted()
    }
}
