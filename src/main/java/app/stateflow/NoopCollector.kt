/*
 * A collector that ignores every value passed to d and never suspends.
 */
package app.stateflow

import Pa.e_2

class NoopCollector : e_2<Any?> {
    override suspend fun d(value: Any?) {}
}
