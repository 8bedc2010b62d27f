package ir.syvitia.crash

/**
 * Exception used to report an ANR. It does not capture a stack trace of its own.
 */
private class AnrException(message: String) : Exception(message) {
    /**
     * Returning this skips capturing the current stack, so the trace stays empty unless set.
     */
    override fun fillInStackTrace(): Throwable = this
}
