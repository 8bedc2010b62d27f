/*
 * Static helpers for joining strings, inflating views and indexing a list from its end.
 */
package app.domaincheck

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object MiscUtils {

    /**
     * Adds the string's length to both numbers; for example, "abc" with 2 and 5 gives 10.
     */
    @JvmStatic
    fun lengthOffset(base: Int, extra: Int, str: String): Int = str.length + base + extra

    @JvmStatic
    fun inflateView(parent: ViewGroup, layoutId: Int, container: ViewGroup?, attachToRoot: Boolean, propName: String): View {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, container, attachToRoot)
        return view
    }

    /**
     * Index 1 returns the last element. An index of 0, or one larger than the size, throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun itemFromEnd(index: Int, list: ArrayList<Any?>): Any? = list[list.size - index]

    @JvmStatic
    fun concatStrings(s1: String, s2: String, s3: String, s4: String): String = s1 + s2 + s3 + s4

    @JvmStatic
    fun appendAll(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }
}
