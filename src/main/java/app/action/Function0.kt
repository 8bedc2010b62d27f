package app.action

import app.base.BaseFunction

/**
 * Zero-argument function type; call syntax goes through operator invoke.
 */
interface Function0<R> : BaseFunction<R> 
{
    operator fun invoke(): R
}
