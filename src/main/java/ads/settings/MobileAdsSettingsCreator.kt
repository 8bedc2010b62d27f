/*
 * Collects unrelated static helpers (array range formatting, null-safe equality, string
 * interleaving, argument and range checks, a code-to-name table) alongside two interface
 * implementations. g asks the given r_2 for r8.a_2 and returns a new r8.b_2, and zza turns an
 * IBinder into a zzcz, reusing the local object when the binder supplies one. The members share no
 * state and need no call order.
 */
package ads.settings

import android.os.IBinder
import com.google.android.gms.ads.internal.client.zzcz
import com.google.android.gms.ads.internal.util.client.zzq
import y7.e_2
import y7.r_2

object MobileAdsSettingsCreator : zzq, e_2 {

    @JvmStatic
    fun arrayRangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: pa.d_2<*>): String {
        val builder = StringBuilder(length * 3 + 2)
        builder.append("[")
        for (index in 0 until length) {
            if (index > 0) {
                builder.append(", ")
            }
            val element = array[offset + index]
            if (element === thisCollection) {
                builder.append("(this Collection)")
            } else {
                builder.append(element)
            }
        }
        return builder.append("]").toString()
    }

    @JvmStatic
    fun objectsEqual(first: Any?, second: Any?): Boolean {
        return first === second || first != null && first.equals(second)
    }

    @JvmStatic
    fun interleave(first: String, second: String): String {
        // first may be as long as second or one character longer. For example, "abc" and "xy" give
        // "axbyc", while "ab" and "xyz" throw.
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val builder = StringBuilder(first.length + second.length)
        for (index in 0 until first.length) {
            builder.append(first[index])
            if (second.length > index) {
                builder.append(second[index])
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun checkArgumentNotNull(value: Any?, message: String?) {
        if (value == null) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
        for (index in fromIndex until toIndex) {
            array[index] = null
        }
    }

    @JvmStatic
    fun priorityToString(priority: Int): String {
        return when (priority) {
            100 -> "HIGH_ACCURACY"
            102 -> "BALANCED_POWER_ACCURACY"
            104 -> "LOW_POWER"
            105 -> "PASSIVE"
            else -> throw IllegalArgumentException()
        }
    }

    override fun g(container: r_2): Any {
        container.a(r8.a_2::class.java)
        return r8.b_2()
    }

    override fun zza(o: Any?): Any? {
        val iBinder = o as IBinder?
        return if (iBinder == null) {
            null
        } else {
            // Returns the in-process object if the binder has one registered under this
            // descriptor; otherwise a zzcz wraps the binder.
            val queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator")
            if (queryLocalInterface is zzcz) {
                queryLocalInterface
            } else {
                zzcz(iBinder)
            }
        }
    }
}
