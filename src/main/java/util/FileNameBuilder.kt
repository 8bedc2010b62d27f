package util

/** Builds a file name from its parts, in order, as text ("photo." + "png"). */
object FileNameBuilder {
    @JvmStatic
    fun build(vararg parts: Any?): String {
        val name = StringBuilder()
        for (part in parts) name.append(part)
        return name.toString()
    }
}
