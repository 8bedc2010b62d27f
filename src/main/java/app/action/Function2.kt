/*
 * Two-argument function type whose Kotlin invoke simply forwards to apply.
 */
package app.action

import app.base.BaseFunction

interface Function2<P1, P2, R> : BaseFunction<R>, (P1, P2) -> R 
{
    fun apply(p1: P1, p2: P2): R

    override fun invoke(p1: P1, p2: P2): R = apply(p1, p2)
}
