package app.admin.actions

import app.ui.listener.ErrorReporter

/**
 * Division comes before the offset and truncates: 7, 3, 2, 1 gives 21 / 2 = 10, then 11.
 */
fun scaleWithOffset(value: Int, scale: Int, denom: Int, offset: Int): Int = value * scale / denom + offset

/**
 * For example "[", 1, "-", 5, "]" gives "[1-5]".
 */
fun buildLabel(prefix: String, start: Int, separator: String, end: Int, suffix: String): String = buildString {
    append(prefix)
    append(start)
    append(separator)
    append(end)
    append(suffix)
}

fun reportError(cause: Throwable?, exception: Throwable) {
    val reporter = ErrorReporter.get()
    cause!!
    reporter.report(exception)
}

/** A request's failure, handed to the error reporter (t.reportError() in the callbacks' onFailure). */
fun Throwable.reportError() {
    ErrorReporter.get().report(this)
}
