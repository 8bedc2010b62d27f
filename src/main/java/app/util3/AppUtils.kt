/*
 * Holds static helpers reached through the companion. They run a SQL statement on a connection,
 * turn a timestamp string into a clock time, wrap a value in a one-element list, trim leading
 * dashes and raise a SQLException from a code and message.
 */
package app.util3

import android.database.SQLException
import androidx.sqlite.SQLiteConnection
import app.ui3.DateTime
import java.util.Calendar
import java.util.Collections

open class AppUtils {

    companion object {
        @JvmField
        var unitValue: Any? = null

        @JvmStatic
        fun SQLiteConnection.execSql(sqlString: String) {
            // Steps the prepared statement once and closes it through use, so it fits statements
            // that return no rows.
            prepare(sqlString).use { statement ->
                statement.step()
            }
        }

        @JvmStatic
        fun formatElapsedTime(pastTime: String): String {
            // Splits on slash, space and colon, so a year/month/day hour:minute:second string
            // gives six fields; empty trailing pieces are dropped.
            val fields = pastTime.split(Regex("[/ :]")).dropLastWhile { it.isEmpty() }

            // Any other field count returns the input unchanged; a non-numeric field still throws
            // NumberFormatException from parseInt.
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
            // For hour 7 and minute 5 this gives 07:05.
            return String.format("%02d:%02d", Integer.parseInt(fields[3]), Integer.parseInt(fields[4]))
        }

        @JvmStatic
        fun wrapSingle(arg: Any?): MutableList<Any?> =
            Collections.singletonList(arg)

        /**
         * Removes at most two leading dashes: --x and -x both give x, while ---x gives -x.
         */
        @JvmStatic
        fun stripDashes(str: String?): String? =
            if (str == null) null
            else if (str.startsWith("--")) str.substring(2, str.length)
            else if (str.startsWith("-")) str.substring(1, str.length)
            else str

        @JvmStatic
        fun throwSqlError(code: Int, msg: String?) {
            val bldr = StringBuilder()
            bldr.append("Error code: " + code)
            if (msg != null) bldr.append(", message: " + msg)
            throw SQLException(bldr.toString())
        }
    }
}
