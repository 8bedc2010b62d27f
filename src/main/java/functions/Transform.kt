package functions

/** A synchronous transform of one value (the JDK's Function under the name its callers use). */
typealias Transform = java.util.function.Function<Any?, Any?>
