package app.dispatch2

import com.google.common.util.concurrent.ListenableFuture

/**
 * Start and stop both return ListenableFuture<Void>, a handle with no result value.
 */
interface Initializer {

    fun initialize(): ListenableFuture<Void>

    fun shutdown(): ListenableFuture<Void>
}
