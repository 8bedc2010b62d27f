/*
 * Static helpers for recorder view sizing and number formatting. dimension converts value from dp
 * to pixels using the view's context and ignores message.
 */
package app.view

import app.dispatch4.DensityUtils
import com.tougee.recorderview.RecordCircleView

class RecordCircleHelper {

	companion object {
		@JvmStatic
		fun dimension(view: RecordCircleView, message: String, value: Float): Float {
			val context = view.context
			return DensityUtils.dpToPx(value, context)
		}

		@JvmStatic
		fun decimalLengthPlus(value: Int, extra: Int): Int {
			// Counts a minus sign as a character, so -42 with extra 1 gives 4.
			return value.toString().length + extra
		}

		@JvmStatic
		fun appendTwoInts(first: Int, second: Int, prefix: String, infix: String, builder: StringBuilder): String {
			builder.append(prefix)
			builder.append(first)
			builder.append(infix)
			builder.append(second)
			return builder.toString()
		}

		@JvmStatic
		fun wrapInt(value: Int, prefix: String, suffix: String): String {
			return StringBuilder(prefix).append(value).append(suffix).toString()
		}
	}
}
