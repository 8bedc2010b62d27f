/*
 * Collects device details once at construction and posts logs, heartbeats and crashes as JSON to
 * the SDK server through Api, with withRetry supplying exponential backoff. A log that still fails
 * after config.maxRetries attempts goes into LogQueue, and flushLogs later drains that queue,
 * crashes first, putting back whatever fails again. LogQueue is the only shared mutable state, and
 * all of its public methods are synchronized, so calls from concurrent coroutines run on it one at
 * a time. The companion's instance field is a process-wide slot for a core that getInstance
 * returns.
 */
package app.syvitia

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import app.crash.payload.CrashPayload
import app.crash.payload.LogPayload
import app.device.DeviceInfo
import ir.syvitia.SyviTiaConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The SDK's working part: it sends logs, crashes and heartbeats to config.serverUrl and keeps
 * what could not be sent in [logQueue] until a flush.
 */
class SyviTiaCore(val context: Context, val config: SyviTiaConfig) {

    /** Work runs off the main thread; one failed job doesn't cancel the others. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val logQueue = LogQueue(config.maxQueueSize)
    val api = Api(config)
    /**
     * Read once when the core is built, and nothing in this class updates it, so heartbeats carry
     * the network type, RAM and storage seen at construction.
     */
    val deviceInfo: StateFlow<DeviceInfo> = MutableStateFlow(readDeviceInfo(context))

    /**
     * Runs block up to times attempts, waiting 1 s, 2 s, 4 s… between them; the last failure is
     * the result.
     */
    suspend fun <T> withRetry(times: Int, block: suspend () -> T): Result<T> {
        // This placeholder is never returned, because the count is raised to at least 1 and the
        // first failure replaces it.
        var last: Throwable = IOException("no attempt")
        var wait = 1000L
        // Example: with times = 3, attempt 0 fails and waits 1 s, attempt 1 fails and waits 2 s,
        // and attempt 2 fails and returns at once with no delay. A times of 0 or less still makes
        // one attempt.
        repeat(times.coerceAtLeast(1)) { attempt ->
            try {
                // A success returns from withRetry itself, because repeat is inline, so the
                // remaining attempts never run.
                return Result.success(block())
            } catch (e: Exception) {
                last = e
                if (attempt < times - 1) {
                    delay(wait)
                    wait *= 2
                }
            }
        }
        return Result.failure(last)
    }

    internal suspend fun sendLog(payload: LogPayload) {
        val json = logJson(payload)
        // The JSON is built once, so every attempt and the queued copy carry the same body.
        withRetry(config.maxRetries) { api.post("/api/ingest/log", json) }
            .onFailure { logQueue.enqueueLog(json) }
    }

    internal suspend fun sendCrashReport(payload: CrashPayload) {
        CrashReportCoroutine(payload, this).invoke()
    }

    /** Reports a crash (or an ANR) from a coroutine: sent, or queued when sending fails. */
    internal suspend fun crash(payload: CrashPayload) {
        sendCrashReport(payload)
    }

    /** Called while the process is going down, so the crash is sent or queued before it ends. */
    suspend fun syncCrash(payload: JSONObject) {
        CrashSyncCoroutine(this, payload).invoke()
    }

    suspend fun sendHeartbeat() {
        val info = deviceInfo.value
        val json = JSONObject()
            .put("deviceId", info.deviceId)
            .put("osVersion", info.osVersion)
            .put("appVersion", config.appVersion)
            .put("buildVersion", config.buildVersion)
            .put("networkType", info.networkType)
        // This is a single attempt with no queueing, so an IOException from Api.post reaches the
        // caller.
        withContext(Dispatchers.IO) { api.post("/api/ingest/heartbeat", json) }
    }

    /**
     * Sends the queued crashes, then the queued logs in batches of config.batchSize. Items that
     * still fail stay queued; true when nothing is left.
     */
    suspend fun flushLogs(): Boolean {
        // takeCrashes empties the queue first, so a crash that fails again is appended behind any
        // crash enqueued meanwhile. Each crash gets one attempt per flush.
        for (crash in logQueue.takeCrashes()) {
            withRetry(1) { api.post("/api/ingest/crash", crash) }.onFailure { logQueue.enqueueCrash(crash) }
        }
        // Example: 25 queued logs with batchSize 10 go out as three posts of 10, 10 and 5. A
        // batchSize of 0 or less counts as 1. A failed batch puts all of its logs back, and if the
        // queue filled up meanwhile, the oldest entries are dropped.
        for (batch in logQueue.takeLogs().chunked(config.batchSize.coerceAtLeast(1))) {
            val body = JSONObject().put("logs", org.json.JSONArray(batch))
            withRetry(1) { api.post("/api/ingest/logs", body) }.onFailure { batch.forEach(logQueue::enqueueLog) }
        }
        // This also counts items enqueued while the flush ran, so false can mean new items
        // arrived, not only that sends failed.
        return logQueue.pendingCount() == 0
    }

    private fun logJson(p: LogPayload): JSONObject = JSONObject()
        .put("level", p.level)
        .put("tag", p.tag)
        .put("message", p.message)
        .put("stackTrace", p.stackTrace)
        .put("deviceId", p.deviceId)
        .put("deviceModel", p.deviceModel)
        .put("manufacturer", p.manufacturer)
        .put("osVersion", p.osVersion)
        .put("appVersion", p.appVersion)
        .put("buildVersion", p.buildVersion)
        .put("extra", p.extra?.let { JSONObject(it) })
        .put("occurredAt", p.occurredAt)

    /** Posts JSON to the SDK server with the API key. A reply outside 2xx is an error. */
    class Api(private val config: SyviTiaConfig) {
        // One client per Api. An attempt fails after 15 s without a connection or without incoming
        // data.
        private val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()

        fun post(path: String, body: JSONObject) {
            val request = Request.Builder()
                .url(config.serverUrl + path)
                .header("X-Api-Key", config.apiKey)
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()
            // execute blocks the calling thread, which is why sendHeartbeat switches to
            // Dispatchers.IO. use closes the response on both the success and the throwing path.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
            }
        }
    }

    /**
     * What could not be sent yet. Each queue holds at most maxSize items; when full, the oldest
     * item is dropped and counted as failed.
     */
    class LogQueue(private val maxSize: Int) {
        private val crashes = ArrayDeque<JSONObject>()
        private val logs = ArrayDeque<JSONObject>()
        /**
         * Counts the items evicted to make room, across both queues, and is never reset.
         */
        private var dropped = 0

        @Synchronized
        fun enqueueCrash(payload: JSONObject) = add(crashes, payload)

        @Synchronized
        fun enqueueLog(payload: JSONObject) = add(logs, payload)

        private fun add(queue: ArrayDeque<JSONObject>, payload: JSONObject) {
            // A maxSize below 1 counts as 1. Example: with maxSize 3 holding a, b, c, adding d
            // removes a, raises dropped to 1 and leaves b, c, d.
            if (queue.size >= maxSize.coerceAtLeast(1)) {
                queue.removeFirst()
                dropped++
            }
            queue.addLast(payload)
        }

        /**
         * The copy and the clear happen under one lock, so an item enqueued concurrently ends up
         * either in the returned list or in the queue afterwards.
         */
        @Synchronized
        fun takeCrashes(): List<JSONObject> = crashes.toList().also { crashes.clear() }

        @Synchronized
        fun takeLogs(): List<JSONObject> = logs.toList().also { logs.clear() }

        @Synchronized
        fun pendingCrashCount(): Int = crashes.size

        @Synchronized
        fun pendingLogCount(): Int = logs.size

        @Synchronized
        fun pendingCount(): Int = crashes.size + logs.size

        @Synchronized
        fun failedCount(): Int = dropped
    }

    companion object {
        @JvmField
        @Volatile
        var instance: SyviTiaCore? = null

        @JvmStatic
        fun getInstance(): SyviTiaCore? = instance

        @SuppressLint("HardwareIds")
        private fun readDeviceInfo(context: Context): DeviceInfo {
            val metrics = context.resources.displayMetrics
            val memory = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(memory)
            // Sizes use integer division by 1 MiB. Example: 1,572,864 bytes become 1 MB.
            val stat = StatFs(Environment.getDataDirectory().path)
            val mb = 1024L * 1024L
            return DeviceInfo(
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown",
                osVersion = "Android ${Build.VERSION.RELEASE}",
                sdkInt = Build.VERSION.SDK_INT,
                screenResolution = "${metrics.widthPixels}x${metrics.heightPixels}",
                locale = Locale.getDefault().toLanguageTag(),
                timeZone = TimeZone.getDefault().id,
                totalRamMb = memory.totalMem / mb,
                availRamMb = memory.availMem / mb,
                totalStorageMb = stat.totalBytes / mb,
                availStorageMb = stat.availableBytes / mb,
                networkType = networkType(context),
                isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
                    Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
            )
        }

        private fun networkType(context: Context): String {
            // This yields "unknown" when there is no ConnectivityManager and "none" when there is
            // no active network. A network with both Wi-Fi and cellular reports "wifi", since that
            // check comes first.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "unknown"
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        }
    }
}
