package app.util

import android.app.Activity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stateless helpers, and a callback that ignores the outcome of a request it is handed (its type
 * follows the call's).
 */
class ViewUtils<T> : Callback<T>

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
        // Anonymous and local classes report an empty simple name, so the fully qualified name is
        // cut after its last dot instead.
        if (simpleName.length <= 0)
        {
            simpleName = o.javaClass.name
            var lastIndexOf = simpleName.lastIndexOf('.')
            if (lastIndexOf > 0)
            {
                // Skips the dot itself, e.g. "a.b.Outer$1" becomes "Outer$1".
                lastIndexOf++
                simpleName = simpleName.substring(lastIndexOf)
            }
        }
        builder.append(simpleName)
        builder.append('{')
        // No closing brace is appended; callers finish the tag themselves.
        builder.append(Integer.toHexString(System.identityHashCode(o)))
    }

    override fun onFailure(call: Call<T>, t: Throwable) 
    {
    }

    override fun onResponse(call: Call<T>, response: Response<T>) 
    {
        response.isSuccessful
    }

    fun dpToPx(activity: Activity, dp: Int): Int 
    {
        val density = activity.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to nearest for non-negative values, e.g. 10dp at
        // density 2.625 gives 26.25 + 0.5, so 26.
        return (dp * density + 0.5f).toInt()
    }

    fun getScreenHeightPx(activity: Activity): Int 
    {
        val dp = activity.resources.configuration.screenHeightDp
        return dpToPx(activity, dp)
    }

    /**
     * As signed bytes, continuation bytes are -128..-65.
     */
    fun isUtf8LeadByte(b: Byte): Boolean 
    {
        // False only for UTF-8 continuation bytes (0x80..0xBF).
        return b > -65
    }

    /**
     * Identity first, so two nulls are equal; a null never equals a non-null.
     */
    fun equalsNullable(a: Any?, b: Any?): Boolean 
    {
        return a === b
            || a != null && a == b
    }
}
