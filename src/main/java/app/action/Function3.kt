/*
 * Three-argument function type; implementers supply apply, and invoke forwards to it.
 */
package app.action

import app.base.BaseFunction

interface Function3<P1, P2, P3, R> : BaseFunction<R>, (P1, P2, P3) -> R
{
    fun apply(p1: P1, p2: P2, p3: P3): R

    override fun invoke(p1: P1, p2: P2, p3: P3): R = apply(p1, p2, p3)
}
