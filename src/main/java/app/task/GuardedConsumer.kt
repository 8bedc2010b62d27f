/*
 * Forwards each accepted value to a listener set later. If no listener is set, it throws
 * NullPointerException.
 */
package app.task

import app.util.ValueConsumer

class GuardedConsumer<T> : ValueConsumer<T> {
    var listener: ValueConsumer<T>? = null

    override fun accept(value: T) {
        listener.run { this ?: throw NullPointerException("Listener is not set.") }.accept(value)
    }
}
