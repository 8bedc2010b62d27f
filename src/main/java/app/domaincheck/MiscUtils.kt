package app.domaincheck

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.cD
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import java.util.HashMap

object MiscUtils {

    @JvmStatic
    fun scaledOffset(multiplier: Int, perUnit: Int, base: Int): Int = Q2_2.m(multiplier) * perUnit + base

    @JvmStatic
    fun lengthOffset(base: Int, extra: Int, str: String): Int = str.length + base + extra

    @JvmStatic
    fun inflateView(parent: ViewGroup, layoutId: Int, container: ViewGroup?, attachToRoot: Boolean, propName: String): View {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, container, attachToRoot)
        return view
    }

    @JvmStatic
    fun itemFromEnd(index: Int, list: ArrayList<Any?>): Any? = list[list.size - index]

    @JvmStatic
    fun concatStrings(s1: String, s2: String, s3: String, s4: String): String = s1 + s2 + s3 + s4

    @JvmStatic
    fun singletonMap(key: Class<*>, value: w_2): HashMap<Class<*>, w_2> =
        HashMap<Class<*>, w_2>().apply { put(key, value) }

    @JvmStatic
    fun reportEvent(eventName: String, callback: cD) {
        val timestamp = zzt.zzk().a()
        callback.c(timestamp, eventName)
    }

    @JvmStatic
    fun appendAll(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

    @JvmStatic
    fun varintSizeSum(firstTag: Int, secondTag: Int, baseSize: Int): Int =
        CodedOutputStream.n(firstTag) + secondTag + baseSize
}
