/*
 * A singleton of unrelated helpers that also implements several callback interfaces. The helpers
 * cover camera rotation arithmetic, cursor column lookup with a backtick fallback, entry search in
 * a hash-sorted array set, dp to pixel conversion, and a UTF-8 check on a buffer prefix. As
 * callbacks, it sends a binder transaction to the SMS retriever service, logs a skipped
 * Crashlytics event, and accepts Retrofit results without acting on them.
 */
package app.util

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.Surface
import app.collections.ListUtils2
import app.core.CameraLog
import app.db.Cursor2
import app.gms.RemoteCall
import app.gms.client.ServiceClient
import app.helpers.ContainerHelpers
import app.io.DataBuffer
import app.sms.SmsClient
import app.sms.SmsResultCallback
import app.sms.SmsServiceProxy
import app.sqlite.NativeStatement
import app.tasks.ProfileItemHolder
import app.text.TextJoin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.EOFException
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.Objects

object ViewUtils : EventLogger, RemoteCall, Callback<Any?>

{

    // Appends "SimpleName{identityHash" for the given object, or "null".
    fun appendShortClassTag(builder: StringBuilder, o: Any?)
    {
        if (o == null)
        {
            builder.append("null")
            return
        }
        var simpleName = o.javaClass.simpleName
        // Anonymous classes have an empty simple name, so the qualified name is used with its
        // package removed, e.g. a.b.Outer$1 becomes Outer$1.
        if (simpleName.length <= 0)
        {
            simpleName = o.javaClass.name
            var lastIndexOf = simpleName.lastIndexOf('.')
            // A name with no dot (-1) or with a leading dot is kept whole.
            if (lastIndexOf > 0)
            {
                lastIndexOf++
                simpleName = simpleName.substring(lastIndexOf)
            }
        }
        builder.append(simpleName)
        builder.append('{')
        builder.append(Integer.toHexString(System.identityHashCode(o)))
    }

    /**
     * t must be an SmsClient whose service is an SmsServiceProxy, and u must be the
     * ProfileItemHolder that SmsResultCallback wraps.
     */
    override fun accept(t: Any?, u: Any?) 
    {
        val client: ServiceClient = t as SmsClient
        val completion = u as ProfileItemHolder
        val service = client.service as SmsServiceProxy
        val callback = SmsResultCallback(completion)

        val _data = Parcel.obtain()
        _data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
        _data.writeStrongBinder(callback)
        val _reply = Parcel.obtain()
        try
        {
            // Transaction code 1 is sent synchronously (flags 0), and readException then rethrows
            // any exception the remote side wrote into the reply.
            service.remote.transact(1, _data, _reply, 0)

            _reply.readException()
        }
        finally 
        {
            // Both parcels are recycled even when transact or readException throws.
            _data.recycle()
            _reply.recycle()
        }
    }

    override fun skipFirebaseLog(key: Bundle)
    {
        // The Bundle is not used; a debug log is written only when that tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) 
        {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }

    }

    /**
     * Neither Retrofit callback has any effect: failures are dropped, and on a response
     * isSuccessful is read and discarded.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) 
    {
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) 
    {
        response.isSuccessful
    }

    fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int 
    {
        var result: Int
        // Opposite-facing subtracts and adds 360 to stay non-negative, e.g. source 90 and dest 270
        // give (90 - 270 + 360) % 360 = 180. Same-facing adds instead, so the same values give 0.
        if (isOppositeFacing) 
        {
            result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
        }
        else 
        {
            result = (sourceRotationDegrees + destRotationDegrees) % 360
        }
        // The message is built only when CameraLog reports the tag enabled, so the concatenation
        // is skipped otherwise.
        if (CameraLog.isEnabled(2, "CameraOrientationUtil")) 
        {
            CameraLog.debug("CameraOrientationUtil", "getRelativeImageRotation: destRotationDegrees="
                + destRotationDegrees
                + ", sourceRotationDegrees="
                + sourceRotationDegrees
                + ", isOppositeFacing="
                + isOppositeFacing
                + ", result="
                + result)
        }
        return result
    }

    fun surfaceRotationToDegrees(surfaceRotation: Int): Int 
    {
        // Only the four Surface.ROTATION_* constants are accepted; any other value throws
        // IllegalArgumentException.
        return if (surfaceRotation == Surface.ROTATION_0) 
        {
            0
        } 
        else if (surfaceRotation == Surface.ROTATION_90) 
        {
            90
        } 
        else if (surfaceRotation == Surface.ROTATION_180) 
        {
            180
        } 
        else if (surfaceRotation == Surface.ROTATION_270) 
        {
            270
        } 
        else 
        {
            throw IllegalArgumentException(TextJoin.prefixed(surfaceRotation, "Unsupported surface rotation: "))
        }
    }

    /**
     * Tries the exact name first, then the same name wrapped in backticks, e.g. order misses and
     * `order` is tried; returns -1 if both miss.
     */
    fun findColumnIndex(c: Cursor2, columnName: String): Int 
    {
        val index = indexOfColumn(c, columnName)
        if (index >= 0) 
        {
            return index
        }

        val index2 = indexOfColumn(c, "`$columnName`")
        if (index2 >= 0) 
        {
            return index2
        }

        return -1
    }

    fun getColumnIndexOrThrow(stmt: Cursor2, columnName: String): Int 
    {
        val index = findColumnIndex(stmt, columnName)
        if (index >= 0) 
        {
            return index
        }

        // On a miss, every column name is gathered into the message, so the error lists what the
        // cursor actually has.
        val columnCount = stmt.getColumnCount()
        val columnNames: MutableList<String?> = ArrayList<String?>(columnCount)
        run {
            var i: Int = 0
            while (i < columnCount) 
            {
                columnNames.add(stmt.getColumnName(i))
                i++
            }
        }
        val available = ListUtils2.joinToString(columnNames, null, null, null, null, 63)

        throw IllegalArgumentException("Column '$columnName' does not exist. Available columns: [$available]")
    }

    fun indexOfColumn(c: Cursor2, name: String): Int 
    {
        if (c is NativeStatement) 
        {
            throw NullPointerException()
        }

        // Linear scan with case-sensitive equality, where the first matching column wins.
        for (i in 0..<c.getColumnCount())
        {
            if (name == c.getColumnName(i)) 
            {
                return i
            }
        }

        return -1
    }

    /**
     * Binary-searches set.a for hash within the first set.c slots, then compares value against
     * set.b at the hit and at neighbours that share the hash, since the search may land anywhere
     * in a run of equal hashes.
     */
    fun indexOfEntry(set: androidx.collection.b_2<*>, value: Any?, hash: Int): Int 
    {
        val size = set.c
        // An empty set returns -1, which equals ~0.
        if (size == 0) 
        {
            return -1
        }

        var index: Int
        try 
        {
            index = ContainerHelpers.binarySearch(size, hash, set.a)
        }
        catch (e: IndexOutOfBoundsException) 
        {
            // An index beyond the arrays means the size and the arrays disagree, so this is
            // reported as ConcurrentModificationException.
            throw ConcurrentModificationException()
        }

        if (index < 0) 
        {
            return index
        }
        if (Objects.equals(value, set.b[index])) 
        {
            return index
        }

        var nextIndex: Int
        run {
            nextIndex = index + 1
            while (nextIndex < size && set.a[nextIndex] == hash) 
            {
                if (Objects.equals(value, set.b[nextIndex])) 
                {
                    return nextIndex
                }
                nextIndex++
            }
        }

        run {
            var i: Int = index - 1
            while (i >= 0 && set.a[i] == hash) 
            {
                if (Objects.equals(value, set.b[i])) 
                {
                    return i
                }
                i--
            }
        }

        // If no equal value is found, the complement of the slot after the run is returned. E.g.
        // with hashes [3, 5, 5, 7], a hit at 1 and no match at 1 or 2, nextIndex is 3 and the
        // result is ~3 = -4.
        return nextIndex.inv()
    }

    fun dpToPx(activity: Activity, dp: Int): Int 
    {
        val density = activity.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds non-negative values to the nearest integer, e.g. 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (dp * density + 0.5f).toInt()
    }

    fun getScreenHeightPx(activity: Activity): Int 
    {
        val dp = activity.resources.configuration.screenHeightDp
        return dpToPx(activity, dp)
    }

    fun isProbablyUtf8(buffer: DataBuffer): Boolean 
    {
        try 
        {
            val prefix = DataBuffer()
            // At most the first 64 bytes are copied into a separate buffer, and at most 16 code
            // points of them are decoded; an empty buffer counts as UTF-8.
            val byteCount = if (buffer.size <= 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0L, byteCount)
            for (i in 0..15) 
            {
                if (prefix.exhausted()) 
                {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // A non-whitespace control character such as NUL fails the check, while tab,
                // newline and carriage return pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) 
                {
                    return false
                }
            }
            return true
        }
        catch (e: EOFException) 
        {
            return false // Truncated UTF-8 sequence.
        }
    }

    /**
     * Byte is signed, so 0xBF reads as -65: 0xC0 (-64) and ASCII pass, and 0x80 (-128) fails.
     */
    fun isUtf8LeadByte(b: Byte): Boolean 
    {
        // False only for UTF-8 continuation bytes (0x80..0xBF).
        return b > -65
    }

    /**
     * Identity is checked first, so two nulls are equal. equals is called only on a non-null a,
     * and null against non-null gives false.
     */
    fun equalsNullable(a: Any?, b: Any?): Boolean 
    {
        return a === b
            || a != null && a == b
    }
}
