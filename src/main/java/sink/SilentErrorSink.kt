package sink

import java.io.IOException
import lb.e_2
import lb.j
import lb.y_2

/**
 * Forwarding sink that hands the first IOException thrown by write, flush or close
 * to [onError] and ignores every later call; skipped writes still consume their bytes.
 */
internal class SilentErrorSink(
    delegate: y_2,
    private val onError: (IOException) -> Unit
) : j(delegate) {

    /**
     * Set on the first IOException and never cleared, so onError runs at most once per instance.
     */
    private var failed = false

    override fun write(source: e_2, byteCount: Long) {
        if (failed) {
            // Consuming the bytes leaves the source as a successful write would, so callers
            // draining it keep going.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        // Once failed, close is not forwarded to the delegate either.
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
