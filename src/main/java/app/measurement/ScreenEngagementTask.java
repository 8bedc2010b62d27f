/*
 * When it fires, this periodic task reports engagement for the current elapsed time with both
 * flags false, so the 1000 ms minimum applies and an "_e" event is logged. It then schedules the
 * host's ScheduledTask at the current elapsed time.
 */
package app.measurement;

import android.os.SystemClock;

public final class ScreenEngagementTask extends EngagementBaseTask {
    public final EngagementTracker engagementTracker;

    public ScreenEngagementTask(EngagementTracker engagementTracker, Scheduler scheduler) {
        super(scheduler);
        this.engagementTracker = engagementTracker;
    }

    @Override
    public final void runTask() {
        EngagementTracker engagementTracker = this.engagementTracker;
        EngagementManager engagementManager = engagementTracker.appMeasurement;
        engagementManager.begin();
        AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) engagementManager.host;
        appMeasurementImpl.clock.getClass();
        // An accepted report reschedules this task for an hour, but a report under 1000 ms does
        // not.
        engagementTracker.sendEngagement(SystemClock.elapsedRealtime(), false, false);
        ScheduledTask scheduledTask = appMeasurementImpl.getScheduledTask();
        appMeasurementImpl.clock.getClass();
        scheduledTask.schedule(SystemClock.elapsedRealtime());
    }
}
