package app.crash.payload

import android.os.Build

/**
 * Log entry with its level, tag and message plus device and app details.
 * [manufacturer] is always taken from the device's build information.
 */
internal data class LogPayload(
    val level: String,
    val tag: String,
    val message: String,
    val stackTrace: String?,
    val deviceId: String,
    val deviceModel: String,
    val manufacturer: String = Build.MANUFACTURER,
    val osVersion: String,
    val appVersion: String,
    val buildVersion: String,
    val extra: Map<String, Any>?,
    val occurredAt: String
)
