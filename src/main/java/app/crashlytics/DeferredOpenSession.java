/*
 * Captures the arguments of an openSession call so the deferred registry can replay it later;
 * onAvailable fetches the bridge from the provider and forwards the three stored values unchanged.
 */
package app.crashlytics;

import sessiondata.CaptureState;

import deferred.ComponentProvider;
import deferred.DeferredComponent;

public final class DeferredOpenSession implements DeferredComponent.Listener {
    public final String sessionId;
    public final long timestamp;
    public final CaptureState captureState;

    public DeferredOpenSession(String sessionId, long timestamp, CaptureState captureState) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.captureState = captureState;
    }

    @Override
    public final void onAvailable(ComponentProvider provider) {
        ((NativeCrashlyticsBridge) provider.get()).openSession(this.sessionId, this.timestamp, this.captureState);
    }
}
