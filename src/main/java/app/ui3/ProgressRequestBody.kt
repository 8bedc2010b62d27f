package app.ui3

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

/**
 * A file upload body that reports how much of the file has been written, in percent (0 to 100),
 * to the listener.
 */
open class ProgressRequestBody(
    val file: File,
    val contentType: String,
    val listener: Listener
) : RequestBody() {

    interface Listener {
        fun onProgress(progress: Int)
    }

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val buffer = ByteArray(8192)
        var written = 0L
        var lastPercent = -1
        file.inputStream().use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                sink.write(buffer, 0, read)
                written += read
                val percent = if (total == 0L) 100 else (written * 100 / total).toInt()
                // Only changes are reported, so a large file does not flood the listener.
                if (percent != lastPercent) {
                    lastPercent = percent
                    listener.onProgress(percent)
                }
            }
        }
        if (total == 0L) listener.onProgress(100)
    }
}
