package app.dispatch4

import android.content.Context
import android.util.TypedValue

object DensityUtils {
    /** dp to pixels at the screen's density, unrounded. */
    @JvmStatic
    fun dpToPx(value: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
}
