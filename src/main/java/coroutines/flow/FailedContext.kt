/*
 * A coroutine context that holds a failure cause and forwards every context operation to its
 * delegate.
 */
package coroutines.flow

import kotlin.coroutines.CoroutineContext

class FailedContext(@JvmField val cause: Throwable, @JvmField val delegate: CoroutineContext) :
    CoroutineContext by delegate
