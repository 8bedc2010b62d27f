/*
 * Wraps a deferred native Crashlytics bridge so callers can use it before the component is loaded.
 * Queries read the bridge held in delegate and fall back to a no-op session file or false while it
 * is null. openSession never goes through delegate: it queues a DeferredOpenSession that replays
 * the call on the bridge once the deferred registry reports it available.
 */
package app.crashlytics;

import sessiondata.CaptureState;

import deferred.DeferredComponent;

import android.util.Log;

import text.FileNameBuilder;

import java.util.concurrent.atomic.AtomicReference;

import providers.DeferredRegistry;

public final class DeferredNativeCrashlytics implements NativeCrashlyticsBridge {
    public final DeferredComponent<NativeCrashlyticsBridge> crashlytics;
    /**
     * Starts null; each query reads it afresh and keeps no copy of the value.
     */
    public final AtomicReference<NativeCrashlyticsBridge> delegate = new AtomicReference<>(null);
    public static final SessionFile noOpSessionFile = new NoOpSessionFile();

    public static final class NoOpSessionFile implements SessionFile {
    }

    /**
     * Registers a MultiTaskListener with code 0 on the deferred component as soon as this wrapper
     * is built.
     */
    public DeferredNativeCrashlytics(DeferredComponent<NativeCrashlyticsBridge> deferredCrashlyticsBridge) {
        this.crashlytics = deferredCrashlyticsBridge;
        ((DeferredRegistry) deferredCrashlyticsBridge).whenAvailable(new MultiTaskListener(this, 0));
    }

    @Override
    public final SessionFile getSessionFile(String sessionId) {
        NativeCrashlyticsBridge delegate = this.delegate.get();
        return delegate == null ? noOpSessionFile : delegate.getSessionFile(sessionId);
    }

    @Override
    public final boolean isReady() {
        NativeCrashlyticsBridge delegate = this.delegate.get();
        return delegate != null && delegate.isReady();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeCrashlyticsBridge delegate = this.delegate.get();
        return delegate != null && delegate.hasSession(sessionId);
    }

    @Override
    public final void openSession(String sessionId, long timestamp, CaptureState rootSessionId) {
        String message = FileNameBuilder.build("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((DeferredRegistry) this.crashlytics).whenAvailable(new DeferredOpenSession(sessionId, timestamp, rootSessionId));
    }
}
