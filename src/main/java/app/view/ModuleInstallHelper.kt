/*
 * Renders a throwable's stack trace, as printStackTrace writes it with any causes, into a string.
 */
package app.view

import java.io.PrintWriter
import java.io.StringWriter

open class ModuleInstallHelper {

	companion object {
		@JvmStatic
		fun stackTraceToString(e: Throwable): String {
			val stringWriter = StringWriter()
			val printWriter = PrintWriter(stringWriter)
			e.printStackTrace(printWriter)
			printWriter.flush()
			return stringWriter.toString()
		}
	}
}
