/*
 * A collector whose subscription hook and value handler both throw NullPointerException.
 */
package app.stateflow

import Pa.e_2

class SuspendingCollector<T> : e_2<T> {
    suspend fun onSubscription(): Unit = throw NullPointerException()

    override suspend fun d(value: T): Unit = throw NullPointerException()
}
