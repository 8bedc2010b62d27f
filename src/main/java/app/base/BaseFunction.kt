package app.base

/**
 * Root of the app's function types (app.action.Function0..12): Kotlin's own Function, so each of
 * them is a Kotlin function and lambdas and function types meet them.
 */
typealias BaseFunction<R> = Function<R>
