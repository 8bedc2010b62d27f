package app.domaincheck

import android.content.Context
import android.os.Build
import com.bs.doostino.app.R
import com.bs.doostino.app.myApplication

/**
 * What the app tells the server about the device, and the two secrets it shares with the server:
 * [salt] signs every request (ApiClient.SignatureInterceptor), [key] signs gift claims. Both are
 * string resources, read as UTF-8 bytes.
 */
object DeviceInfo {

    @JvmStatic
    val salt: ByteArray
        get() = myApplication.appContext!!.getString(R.string.request_salt).toByteArray(Charsets.UTF_8)

    @JvmStatic
    val key: ByteArray
        get() = myApplication.appContext!!.getString(R.string.gift_key).toByteArray(Charsets.UTF_8)

    /** For example "samsung SM-A515F; Android 13 (33)". */
    @JvmStatic
    fun getInfo(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}; Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

    @JvmStatic
    fun getDescription(context: Context): String = getInfo(context)
}
