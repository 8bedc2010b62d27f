package app.action


/**
 * Six-argument function type; adds no members beyond Function.
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
