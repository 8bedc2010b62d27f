package app.view

import H0.i0_2
import android.util.Log
import android.view.View
import java.io.PrintWriter
import java.io.StringWriter

open class ModuleInstallHelper : i0_2, m6.d_2 {

	override fun b(view: View) {
	}

	override fun e(view: View) {
	}

	override fun f(e: Exception) {
		Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
	}

	companion object {
		@JvmStatic
		fun addSuppressedIfDistinct(e: Throwable, exception: Throwable) {
			// Never adds an exception as suppressed by itself.
			if (e !== exception) {
				wa.b_2.a.a(e, exception)
			}
		}

		@JvmStatic
		fun recoverResult(o: Any?): Any? {
			return if (o is Ma.t_2) oa.i_2.a(o.a) else o
		}

		@JvmStatic
		fun stackTraceToString(e: Throwable): String {
			val stringWriter = StringWriter()
			val printWriter = PrintWriter(stringWriter)
			// Flush so all printed text is in the StringWriter before it is read.
			e.printStackTrace(printWriter)
			printWriter.flush()
			return stringWriter.toString()
		}
	}
}
