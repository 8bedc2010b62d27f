/*
 * Four-parameter function type extending BaseFunction<R> with no members of its own.
 */
package app.action

import app.base.BaseFunction

interface Function4<P1, P2, P3, P4, R> : BaseFunction<R>
