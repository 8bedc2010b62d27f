package app.action


/**
 * Seven-argument function type; adds no members beyond Function.
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
