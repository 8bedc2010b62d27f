package debug

/**
 * Whether the SyviTia SDK writes its own diagnostics to logcat. SyviTia.init sets it from
 * SyviTiaConfig.enableInternalLogs; it is off until then.
 */
object DebugFlags {
    var enableInternalLogs: Boolean = false

    val enabled: Boolean
        get() = enableInternalLogs
}
