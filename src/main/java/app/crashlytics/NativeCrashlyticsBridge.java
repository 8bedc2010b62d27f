/*
 * Contract for the native crash bridge: session file lookup, readiness and session checks, and
 * opening a session.
 */
package app.crashlytics;

import sessiondata.CaptureState;

public interface NativeCrashlyticsBridge {
    SessionFile getSessionFile(String session_id);

    boolean isReady();

    boolean hasSession(String session_id);

    void openSession(String session_id, long start_timestamp_ms, CaptureState rootSessionId);
}
