/*
 * Builds a crash payload for an uncaught throwable and sends it as JSON through the SDK core,
 * blocking the failing thread until that call ends. Then, in every case, it passes the throwable
 * on to the previous handler if there is one. ReportBuilder reads the core singleton rather than
 * the config given to the handler. With device info, it fills a full payload plus a thread dump.
 * Without it, the payload is built from Build and locale defaults with placeholder values.
 * Reporting failures are swallowed and logged only when debug flags are on.
 */
package app.crash

import android.os.Build
import android.util.Log
import debug.DebugFlags
import app.crash.payload.CrashPayload
import app.device.TimestampFormat
import app.syvitia.SyviTiaCore
import app.view.ModuleInstallHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CrashHandler(
    private val config: SyviTiaCore,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (DebugFlags.enabled) {
            Log.e("SyviTia-SDK", "Uncaught exception on thread '${thread.name}'", throwable)
        }

        try {
            // isAnr is passed as true, so every payload from this handler has isFatal set; extras
            // stay null.
            val payload = ReportBuilder.buildReport(
                thread = thread,
                throwable = throwable,
                isAnr = true,
                extras = null
            )
            // Send the crash synchronously on the IO dispatcher before the process goes down
            runBlocking(Dispatchers.IO) {
                // runBlocking holds this thread until syncCrash returns or throws, and a throw
                // lands in the catch below.
                config.syncCrash(payload.toJson())
            }
        } catch (e: Exception) {
            if (DebugFlags.enabled) {
                Log.e("SyviTia-SDK", "Failed to report crash", e)
            }
        } finally {
            // Chain to default handler (preserve original crash behavior)
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    object ReportBuilder {
        internal fun buildReport(
            thread: Thread,
            throwable: Throwable,
            isAnr: Boolean,
            extras: Map<String, Any>?
        ): CrashPayload {
            // Null when the singleton or its device info is absent, which selects the fallback
            // payload below.
            val deviceInfo = SyviTiaCore.getInstance()?.deviceInfo?.value
            // Unlike the full payload, the fallback always uses type JavaException and gives cause
            // as toString() only. It has no thread dump, and -1 marks unknown RAM and storage.
            if (deviceInfo == null) {
                // Minimal fallback when sdk is not initialized
                return CrashPayload(
                    type = "JavaException",
                    exceptionClass = throwable.javaClass.name,
                    exceptionMessage = throwable.message ?: "",
                    stackTrace = ModuleInstallHelper.stackTraceToString(throwable),
                    cause = throwable.cause?.toString(),
                    threadName = thread.name,
                    allThreads = null,
                    deviceId = "unknown",
                    deviceModel = Build.MODEL,
                    manufacturer = Build.MANUFACTURER,
                    brand = Build.BRAND,
                    osVersion = "Android ${Build.VERSION.RELEASE}",
                    sdkInt = Build.VERSION.SDK_INT,
                    screenResolution = "unknown",
                    locale = Locale.getDefault().toLanguageTag(),
                    timeZone = TimeZone.getDefault().id,
                    totalRamMb = -1L,
                    availRamMb = -1L,
                    totalStorageMb = -1L,
                    availStorageMb = -1L,
                    networkType = "unknown",
                    isEmulator = false,
                    appVersion = "",
                    buildVersion = "",
                    isFatal = isAnr,
                    extra = extras,
                    occurredAt = TimestampFormat.isoFmt.format(Date())
                )
            }

            // OutOfMemoryError must be tested first, since it is also an Error. Any other Error
            // maps to NativeCrash and anything else to JavaException, so an IllegalStateException
            // gives JavaException.
            val type = when (throwable) {
                is OutOfMemoryError -> "OutOfMemory"
                is StackOverflowError, is Error -> "NativeCrash"
                else -> "JavaException"
            }

            // cause becomes its class name, message and stack trace, or stays null. The app and
            // build versions fall back to empty strings.
            return CrashPayload(
                type = type,
                exceptionClass = throwable.javaClass.name,
                exceptionMessage = throwable.message ?: "",
                stackTrace = ModuleInstallHelper.stackTraceToString(throwable),
                cause = throwable.cause?.let { cause ->
                    "${cause.javaClass.name}: ${cause.message}\n" +
                            ModuleInstallHelper.stackTraceToString(cause)
                },
                threadName = thread.name,
                allThreads = buildThreadDump(),
                deviceId = deviceInfo.deviceId,
                deviceModel = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                brand = Build.BRAND,
                osVersion = deviceInfo.osVersion,
                sdkInt = deviceInfo.sdkInt,
                screenResolution = deviceInfo.screenResolution,
                locale = deviceInfo.locale,
                timeZone = deviceInfo.timeZone,
                totalRamMb = deviceInfo.totalRamMb,
                availRamMb = deviceInfo.availRamMb,
                totalStorageMb = deviceInfo.totalStorageMb,
                availStorageMb = deviceInfo.availStorageMb,
                networkType = deviceInfo.networkType,
                isEmulator = deviceInfo.isEmulator,
                appVersion = SyviTiaCore.getInstance()?.config?.appVersion ?: "",
                buildVersion = SyviTiaCore.getInstance()?.config?.buildVersion ?: "",
                isFatal = isAnr,
                extra = extras,
                occurredAt = TimestampFormat.isoFmt.format(Date())
            )
        }

        /**
         * Walks a snapshot of all live threads and writes one name-and-state header per thread.
         * Each frame is tab-indented, with a blank line after every thread.
         */
        private fun buildThreadDump(): String {
            return buildString {
                val allStackTraces = Thread.getAllStackTraces()
                for ((thread, stackTrace) in allStackTraces) {
                    appendLine("=== Thread: ${thread.name} [${thread.state}] ===")
                    for (element in stackTrace) {
                        appendLine("\tat $element")
                    }
                    appendLine()
                }
            }
        }
    }
}
