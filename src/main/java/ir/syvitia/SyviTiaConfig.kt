/*
 * Immutable settings record plus a fluent Builder. Each Builder setter stores one value and
 * returns the same Builder, so calls chain in any order. build() then copies the current values
 * into a new SyviTiaConfig. The only value build() changes on the way is serverUrl, which loses
 * its trailing slashes.
 */
package ir.syvitia

/**
 * Direct construction, and copy() on this data class, keep serverUrl exactly as given.
 * Trailing-slash trimming happens only in Builder.build(), so two configs for the same server can
 * still differ in equals().
 */
data class SyviTiaConfig(
    val serverUrl: String,
    val apiKey: String,
    val appVersion: String = "",
    val buildVersion: String = "",
    val maxQueueSize: Int = 1000,
    val maxRetries: Int = 3,
    val sendDebugLogs: Boolean = true,
    val enableInternalLogs: Boolean = false,
    val detectAnr: Boolean = true,
    val anrThresholdMs: Long = 5000,
    val autoFlushOnConnect: Boolean = true,
    val batchSize: Int = 50,
    val heartbeatIntervalMs: Long = 60000,
    val defaultTag: String = "App"
) {
    /**
     * These defaults repeat the constructor defaults of SyviTiaConfig. If one set changes without
     * the other, configs made through the Builder and configs made directly will differ. Values
     * are passed through as set, with no range checks.
     */
    class Builder(private val serverUrl: String, private val apiKey: String) {
        private var appVersion: String = ""
        private var buildVersion: String = ""
        private var maxQueueSize: Int = 1000
        private var maxRetries: Int = 3
        private var sendDebugLogs: Boolean = true
        private var enableInternalLogs: Boolean = false
        private var detectAnr: Boolean = true
        private var anrThresholdMs: Long = 5000
        private var autoFlushOnConnect: Boolean = true
        private var batchSize: Int = 50
        private var heartbeatIntervalMs: Long = 60000
        private var defaultTag: String = "App"

        /**
         * Every setter uses apply, so it returns this Builder. Setting the same field twice keeps
         * the last value.
         */
        fun appVersion(v: String) = apply { this.appVersion = v }
        fun buildVersion(v: String) = apply { this.buildVersion = v }
        fun maxQueueSize(maxQueueSize: Int) = apply { this.maxQueueSize = maxQueueSize }
        fun maxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }
        fun sendDebugLogs(sendDebugLogs: Boolean) = apply { this.sendDebugLogs = sendDebugLogs }
        fun enableInternalLogs(enableInternalLogs: Boolean) = apply { this.enableInternalLogs = enableInternalLogs }
        fun detectAnr(detectAnr: Boolean) = apply { this.detectAnr = detectAnr }
        fun anrThresholdMs(anrThresholdMs: Long) = apply { this.anrThresholdMs = anrThresholdMs }
        fun autoFlushOnConnect(autoFlushOnConnect: Boolean) = apply { this.autoFlushOnConnect = autoFlushOnConnect }
        fun batchSize(batchSize: Int) = apply { this.batchSize = batchSize }
        fun heartbeatIntervalMs(heartbeatIntervalMs: Long) = apply { this.heartbeatIntervalMs = heartbeatIntervalMs }
        fun defaultTag(t: String) = apply { this.defaultTag = t }

        fun build(): SyviTiaConfig = SyviTiaConfig(
            serverUrl = serverUrl.trimEnd('/'),
            apiKey = apiKey,
            appVersion = appVersion,
            buildVersion = buildVersion,
            maxQueueSize = maxQueueSize,
            maxRetries = maxRetries,
            sendDebugLogs = sendDebugLogs,
            enableInternalLogs = enableInternalLogs,
            detectAnr = detectAnr,
            anrThresholdMs = anrThresholdMs,
            autoFlushOnConnect = autoFlushOnConnect,
            batchSize = batchSize,
            heartbeatIntervalMs = heartbeatIntervalMs,
            defaultTag = defaultTag
        )
    }
}
