package app.callbacks

import pending.PendingResult

/** A transform whose result completes later (apply gives a PendingResult). */
typealias AsyncTransform = java.util.function.Function<Any?, PendingResult>
