/*
 * Zero-argument function type that callers can invoke like a Kotlin () -> R lambda.
 */
package app.action

import app.base.BaseFunction

interface Function0<R> : BaseFunction<R>, () -> R 
{
    override operator fun invoke(): R
}
