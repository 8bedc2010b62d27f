package strings

/**
 * Builds one string from its parts, in order and with no separator; a null part is written as
 * "null", as a string template would.
 */
object StringJoiner {
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
