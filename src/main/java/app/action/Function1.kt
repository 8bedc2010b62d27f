/*
 * One-argument function type that doubles as a Kotlin (P1) -> R lambda.
 */
package app.action

import app.base.BaseFunction

interface Function1<P1, R> : BaseFunction<R>, (P1) -> R
{
    override operator fun invoke(p1: P1): R
}
