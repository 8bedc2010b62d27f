package app.sync

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import app.dialog.DialogButtonListener
import app.domaincheck.CameraResultHelper
import app.dialog.ActionEvent
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.LocationActivity
import com.google.android.gms.internal.ads.Jm
import com.google.android.material.appbar.CollapsingToolbarLayout
import H0.B_2
import H0.z0_2
import Wa.G_2
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Locale

/**
 * Each override casts target to a different type, so an instance only serves the callbacks that
 * match what it was built with; any other call throws ClassCastException.
 */
class NameUpdateCallback : Callback<Any?>, DialogButtonListener, B_2 {

    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(list: List<*>?) {
        // Copies the list so later changes to the caller's list are not seen here; a null list
        // becomes an empty one.
        target = ArrayList<Any?>(list ?: ArrayList<Any?>(0))
    }

    constructor()

    fun findJpegEnd(data: ByteArray): Int {
        val quirk = target as LargeJpegImageQuirk?
        if (quirk != null && (Build.BRAND.equals("Samsung", ignoreCase = true) && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) || LargeJpegImageQuirk.e() || data.size > 10_000_000)) {
            // Starts at 2 to step over the two-byte start-of-image marker.
            var i = 2
            var jpegEndIndex = -1
            while (i + 4 <= data.size) {
                if (data[i].toInt() == -1) {
                    // Big-endian segment length that counts its own two bytes, e.g. 0x00 0x10
                    // gives 16, so the next marker sits at i + 2 + 16.
                    val length = ((data[i + 2].toInt() and 0xFF) shl 8) or (data[i + 3].toInt() and 0xFF)
                    if (data[i + 1].toInt() == -38) { // 0xDA is SOS (Start of Scan)
                        // Found start of scan, now look for EOI
                        var j = i + 2
                        while (j + 2 <= data.size) {
                            if (data[j].toInt() == -1 && data[j + 1].toInt() == -39) { // 0xD9 is EOI (End of Image)
                                jpegEndIndex = j + 2
                                break
                            }
                            j++
                        }
                        break // Break from outer loop once EOI is found or not
                    } else {
                        i += length + 2
                    }
                } else {
                    break // Not a valid JPEG marker
                }
            }
            return if (jpegEndIndex != -1) jpegEndIndex else data.size // Return actual end or end of array
        }
        return data.size
    }

    override fun onButtonClick(event: ActionEvent) {
        (target as LocationActivity).finish()
    }

    override fun i(view: View, insets: z0_2): z0_2 {
        val toolbar = target as CollapsingToolbarLayout
        val topInset = if (toolbar.getFitsSystemWindows()) insets else null
        if (toolbar.A != topInset) {
            toolbar.A = topInset
            toolbar.requestLayout()
        }
        return insets.a.c()
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val holder = target as Jm
        // On failure the callback still runs, with holder.d unchanged.
        val cInterface = holder.c as (ArrayList<String>) -> Unit
        cInterface.invoke(holder.d as ArrayList<String>)
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        val holder = target as Jm
        val nameList = holder.d as ArrayList<String>

        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            val responseBody = response.body()
            if (responseBody != null) {
                val jsonString = (responseBody as G_2).string()
                val jsonObject = JSONObject(jsonString)
                val lastUpdated = AppPrefs.getLongPref("lastNameUpdateKey")
                val outputFile = File(holder.a as String)
                val keys = jsonObject.keys()

                while (keys.hasNext()) {
                    val key = keys.next()
                    // Keys must parse as Int; any other key throws NumberFormatException, which is
                    // not caught here.
                    val timestamp = key.toInt()
                    if (timestamp > lastUpdated) {
                        val nameArray = jsonObject.getJSONArray(key)
                        for (i in 0 until nameArray.length()) {
                            val name = nameArray.getString(i)
                            nameList.add(name)
                            val nameWithNewline = "$name\n"
                            outputFile.appendText(nameWithNewline)
                        }
                    }
                    // Written for every key in iteration order, so the stored value ends as the
                    // last key visited, not necessarily the largest.
                    AppPrefs.putLongPref(holder.b as AppCompatActivity?, "lastNameUpdateKey", key.toLong())
                }
            }
        }

        // Runs whether or not the response succeeded, so the callback always gets the list.
        val cInterface = holder.c as (ArrayList<String>) -> Unit
        cInterface.invoke(nameList)
    }
}
