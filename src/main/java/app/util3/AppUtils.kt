package app.util3

import android.database.SQLException
import androidx.sqlite.SQLiteConnection
import app.ui3.DateTime
import com.google.android.gms.internal.clearcut.s_2
import java.util.Calendar
import java.util.Collections
import r8.h_2
import s8.b_2
import y7.e_2
import y7.r_2

open class AppUtils : e_2 {

    companion object {
        @JvmField
        var unitValue: SharedHelper? = null

        @JvmStatic
        fun finishIfNotEmpty(mapSlot: qa.b_2): qa.b_2 {
            val slot = mapSlot
            slot.k()
            slot.c = true
            return if (slot.b > 0) slot else qa.b_2.d
        }

        @JvmStatic
        fun SQLiteConnection.execSql(sqlString: String) {
            prepare(sqlString).use { statement ->
                statement.step()
            }
        }

        @JvmStatic
        fun formatElapsedTime(pastTime: String): String {
            // The input is split on '/', space and ':'. Any field count other than six returns the
            // input unchanged. A non-numeric field throws NumberFormatException.
            val fields = pastTime.split(Regex("[/ :]")).dropLastWhile { it.isEmpty() }

            if (fields.size != 6)
                return pastTime
            val past = DateTime(
                Integer.parseInt(fields[0]),
                Integer.parseInt(fields[1]),
                Integer.parseInt(fields[2]),
                Integer.parseInt(fields[3]),
                Integer.parseInt(fields[4]),
                Integer.parseInt(fields[5]))
            val pastMillis = past.toCalendar().getTimeInMillis()
            val nowMillis = Calendar.getInstance().getTimeInMillis()
            val diffMillis = nowMillis - pastMillis

            val seconds = diffMillis / 1000
            // Elapsed units are rounded but not used; only the clock time is shown
            Math.round((seconds / 60).toFloat())
            Math.round((seconds / 3600).toFloat())
            Math.round((seconds / 86400).toFloat())
            Math.round((seconds / 604800).toFloat())
            Math.round((seconds / 2600640).toFloat())
            Math.round((seconds / 31207680).toFloat())
            // Only fields 3 and 4 appear in the output, so 9 and 5 give "09:05". Digits follow the
            // default locale.
            return String.format("%02d:%02d", Integer.parseInt(fields[3]), Integer.parseInt(fields[4]))
        }

        @JvmStatic
        fun wrapSingle(arg: Any?): MutableList<Any?> =
            Collections.singletonList(arg)

        @JvmStatic
        fun stripDashes(str: String?): String? =
            if (str == null) null
            else if (str.startsWith("--")) str.substring(2, str.length)
            else if (str.startsWith("-")) str.substring(1, str.length)
            else str

        @JvmStatic
        fun throwSqlError(code: Int, msg: String?) {
            // This always throws. Code 5 with message "busy" gives "Error code: 5, message: busy".
            val bldr = StringBuilder()
            bldr.append("Error code: " + code)
            if (msg != null) bldr.append(", message: " + msg)
            throw SQLException(bldr.toString())
        }

        @JvmStatic
        fun escapeBytes(data: s_2): String {
            // Named escapes come first, then printable ASCII 0x20 to 0x7e is copied as is.
            // Everything else becomes an octal escape, so -56 (low byte 0xC8) gives \310.
            val length: Int = data.size()
            val builder = StringBuilder(length)
            for (i in 0 until length) {
                val x: Int = data.i(i).toInt()
                when (x) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    else ->
                        if (x >= 0x20 && x <= 0x7e) {
                            builder.append(x.toChar())
                        } else {
                            // Three-digit octal escape of the low byte
                            builder.append('\\')
                            builder.append((48 + ((x ushr 6) and 3)).toChar())
                            builder.append((48 + ((x ushr 3) and 7)).toChar())
                            builder.append((48 + (x and 7)).toChar())
                        }
                }
            }
            return builder.toString()
        }
    }

    override fun g(lookup: r_2): Any {
        val cls = h_2::class.java
        lookup.a(cls)

        return b_2()
    }
}
