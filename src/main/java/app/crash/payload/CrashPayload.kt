/*
 * Holds one crash or error report as immutable values, which are used in two ways. toJson
 * serialises the report for sending, and copyAsAnr derives an ANR report from an existing one. The
 * JSON keys are literal strings that match the property names, so renaming a property does not
 * change its key.
 */
package app.crash.payload

import org.json.JSONObject

/**
 * Crash or error report with device and app details.
 * [toJson] builds its JSON form; [copyAsAnr] turns a report into one of type "Anr".
 */
internal data class CrashPayload(
    val type: String,
    val exceptionClass: String,
    val exceptionMessage: String,
    val stackTrace: String,
    val cause: String?,
    val threadName: String,
    val allThreads: String?,
    val deviceId: String,
    val deviceModel: String,
    val manufacturer: String,
    val brand: String,
    val osVersion: String,
    val sdkInt: Int,
    val screenResolution: String,
    val locale: String,
    val timeZone: String,
    val totalRamMb: Long,
    val availRamMb: Long,
    val totalStorageMb: Long,
    val availStorageMb: Long,
    val networkType: String,
    val isEmulator: Boolean,
    val appVersion: String,
    val buildVersion: String,
    val isFatal: Boolean,
    val extra: Map<String, Any>?,
    val occurredAt: String
) {
    /**
     * Numbers and booleans are stored as JSON numbers and booleans, not strings, and put
     * overwrites, so each key appears once.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("type", type)
        put("exceptionClass", exceptionClass)
        put("exceptionMessage", exceptionMessage)
        put("stackTrace", stackTrace)
        put("threadName", threadName)
        put("deviceId", deviceId)
        put("deviceModel", deviceModel)
        put("manufacturer", manufacturer)
        put("brand", brand)
        put("osVersion", osVersion)
        put("sdkInt", sdkInt)
        put("screenResolution", screenResolution)
        put("locale", locale)
        put("timeZone", timeZone)
        put("totalRamMb", totalRamMb)
        put("availRamMb", availRamMb)
        put("totalStorageMb", totalStorageMb)
        put("availStorageMb", availStorageMb)
        put("networkType", networkType)
        put("isEmulator", isEmulator)
        put("appVersion", appVersion)
        put("buildVersion", buildVersion)
        put("isFatal", isFatal)
        put("occurredAt", occurredAt)
        // Null optional fields are left out rather than written as JSON null, so a reader must
        // treat a missing cause, allThreads or extra as absent.
        cause?.let { put("cause", it) }
        allThreads?.let { put("allThreads", it) }
        // The map's entries go into a nested JSONObject, so extra appears as an object rather than
        // as a string.
        extra?.let { put("extra", JSONObject(it)) }
    }

    companion object {
        /**
         * Every field except type and stackTrace comes from src unchanged, isFatal included, so
         * the result equals src.copy(type = "Anr", stackTrace = syntheticStack). Because the
         * constructor has no defaults, a new property must also be passed here or this call will
         * not compile.
         */
        fun copyAsAnr(src: CrashPayload, syntheticStack: String) = CrashPayload(
            type = "Anr",
            exceptionClass = src.exceptionClass,
            exceptionMessage = src.exceptionMessage,
            stackTrace = syntheticStack,
            cause = src.cause,
            threadName = src.threadName,
            allThreads = src.allThreads,
            deviceId = src.deviceId,
            deviceModel = src.deviceModel,
            manufacturer = src.manufacturer,
            brand = src.brand,
            osVersion = src.osVersion,
            sdkInt = src.sdkInt,
            screenResolution = src.screenResolution,
            locale = src.locale,
            timeZone = src.timeZone,
            totalRamMb = src.totalRamMb,
            availRamMb = src.availRamMb,
            totalStorageMb = src.totalStorageMb,
            availStorageMb = src.availStorageMb,
            networkType = src.networkType,
            isEmulator = src.isEmulator,
            appVersion = src.appVersion,
            buildVersion = src.buildVersion,
            isFatal = src.isFatal,
            extra = src.extra,
            occurredAt = src.occurredAt
        )
    }
}
