/*
 * Gates Crashlytics log output behind Android log levels under the FirebaseCrashlytics tag,
 * through one shared INSTANCE.
 */
package app.crashlytics;

import android.util.Log;

public final class CrashlyticsLogger {
    public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();

    /**
     * Levels 4 and above (INFO, WARN, ERROR) always pass; VERBOSE (2) and DEBUG (3) pass only when
     * the tag is enabled, so logWarning always logs.
     */
    public final boolean isLoggable(int level) {
        return level >= 4 || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public final void logDebug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public final void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public final void logWarning(String message, Exception exception) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exception);
        }
    }
}
