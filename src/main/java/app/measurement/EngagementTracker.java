/*
 * Measures how long a screen has been engaged with and records that time as an "_e" event.
 * sendEngagement compares an elapsed-realtime time with startTime and lastEventTime and updates
 * the persisted wall-clock time of the last engagement. After each accepted report it also
 * reschedules ScreenEngagementTask for an hour ahead. Both fields start at the same
 * elapsedRealtime reading, so callers must pass times from SystemClock.elapsedRealtime().
 */
package app.measurement;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.V4_2;
import com.google.android.gms.internal.measurement.W4_2;

public final class EngagementTracker {
    public final EngagementManager appMeasurement;
    public final ScreenEngagementTask engagementTask;

    @VisibleForTesting
    public long lastEventTime;

    @VisibleForTesting
    public long startTime;

    public EngagementTracker(EngagementManager engagementManager) {
        this.appMeasurement = engagementManager;
        AppMeasurementImpl host = (AppMeasurementImpl) engagementManager.host;
        this.engagementTask = new ScreenEngagementTask(this, host);
        host.clock.getClass();
        this.lastEventTime = this.startTime = SystemClock.elapsedRealtime();
    }

    public final boolean sendEngagement(long time, boolean z, boolean z2) {
        long j;
        EngagementManager engagementManager = this.appMeasurement;
        engagementManager.begin();
        engagementManager.ensureStarted();
        ((W4_2) V4_2.b.a.zza()).getClass();
        AppMeasurementImpl host = (AppMeasurementImpl) engagementManager.host;
        // With the flag on, the wall-clock engagement time is stored only while analytics is
        // enabled; with the flag off, it is always stored.
        if (host.flags.isEnabled(null, FeatureFlags.SCREEN_ENGAGEMENT_FLAG)) {
            if (host.isAnalyticsEnabled()) {
                PersistedState stateHolder = host.stateHolder;
                AppMeasurementImpl.ensureCreated(stateHolder);
                EngagementTimestamp engagementTimestamp = stateHolder.lastEngagementTime;
                host.clock.getClass();
                engagementTimestamp.set(System.currentTimeMillis());
            }
        } else {
            PersistedState stateHolder2 = host.stateHolder;
            AppMeasurementImpl.ensureCreated(stateHolder2);
            EngagementTimestamp engagementTimestamp2 = stateHolder2.lastEngagementTime;
            host.clock.getClass();
            engagementTimestamp2.set(System.currentTimeMillis());
        }
        long j3 = time - this.startTime;
        // Unless z forces the report, an exposure under 1000 ms returns false before startTime
        // moves or the task is rescheduled. For example, startTime 10000 and time 10500 give 500,
        // so nothing is sent.
        if (!z && j3 < 1000) {
            AppLogger logger = host.logger;
            AppMeasurementImpl.ensureInitialized(logger);
            logger.verboseLog.logValue(j3, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        // z2 reports the whole exposure without logging an event. Otherwise the duration runs from
        // lastEventTime; for example, lastEventTime 8000 and time 15000 put 7000 in "_et".
        if (z2) {
            j = j3;
        } else {
            j = time - this.lastEventTime;
            this.lastEventTime = time;
        }
        AppLogger logger2 = host.logger;
        AppMeasurementImpl.ensureInitialized(logger2);
        logger2.verboseLog.logValue(j, "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", j);
        boolean restricted = host.flags.isRestricted();
        AnalyticsProvider analyticsProvider = host.analyticsProvider;
        AppMeasurementImpl.ensureActive(analyticsProvider);
        MeasurementUtils.putScreenInfo(analyticsProvider.getCurrentScreen(!restricted), bundle, true);
        if (!z2) {
            EventTask eventTask = host.eventTask;
            AppMeasurementImpl.ensureActive(eventTask);
            eventTask.logEvent("auto", bundle, "_e");
        }
        this.startTime = time;
        EngagementBaseTask screenEngagementTask = this.engagementTask;
        screenEngagementTask.cancel();
        // The pending task is cancelled and scheduled again 3600000 ms (one hour) out, so each
        // accepted report restarts that hour.
        screenEngagementTask.schedule(3600000L);
        return true;
    }
}
