/*
 * Declares the one call through which a connection is taken from a pool.
 */
package room.pool

internal interface PooledConnectionProvider {
    fun acquireConnection(): C1.a_2
}
