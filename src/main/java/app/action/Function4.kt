package app.action


/**
 * Four-argument function type; adds no members beyond Function.
 */
interface Function4<P1, P2, P3, P4, R> : Function<R>
