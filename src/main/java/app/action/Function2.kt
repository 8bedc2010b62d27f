package app.action


/**
 * Two-argument function; called through apply, not invoke call syntax.
 */
interface Function2<P1, P2, R> : Function<R> 
{
    fun apply(p1: P1, p2: P2): R
}
