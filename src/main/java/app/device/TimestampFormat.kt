package app.device

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * ISO-8601 timestamps in UTC, e.g. "2024-05-01T12:30:45.120Z". A new formatter is made on each
 * read, because SimpleDateFormat is not safe across threads and crashes are reported from any
 * thread.
 */
object TimestampFormat {
    @JvmStatic
    val isoFmt: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    @JvmStatic
    val formatter: SimpleDateFormat
        get() = isoFmt
}
