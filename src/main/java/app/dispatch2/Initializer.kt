package app.dispatch2

/**
 * Start and stop both return d7.a_2<Void>, a handle with no result value.
 */
interface Initializer {

    fun initialize(): d7.a_2<Void>

    fun shutdown(): d7.a_2<Void>
}
