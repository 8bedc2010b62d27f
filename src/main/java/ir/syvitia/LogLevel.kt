/*
 * Defines log severities, each pairing a display label with an ascending priority.
 */
package ir.syvitia

enum class LogLevel(
    val value: String,
    val priority: Int,
) {
    VERBOSE("Verbose", 0),
    DEBUG("Debug", 1),
    INFO("Info", 2),
    WARNING("Warning", 3),
    ERROR("Error", 4),
    FATAL("Fatal", 5),
}
