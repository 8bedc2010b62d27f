/*
 * Eight-parameter function type extending BaseFunction<R> with no members of its own.
 */
package app.action

import app.base.BaseFunction

interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> : BaseFunction<R>
