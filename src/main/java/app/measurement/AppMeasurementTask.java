/*
 * When run, this Runnable gets the event dispatcher through its service and prepares it with
 * begin() and ensureStarted(). It then reads metadata with getMetadata(false) and posts an
 * EventUploadTask carrying that metadata with the stored package name, event name, flag and
 * listener.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzq;

public final class AppMeasurementTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final String eventName;
    public final com.google.android.gms.internal.measurement.Z_2 listener;
    public final boolean isTrusted;
    public final String packageName;

    public AppMeasurementTask(AppMeasurementDynamiteService service,
            com.google.android.gms.internal.measurement.Z_2 listener,
            String packageName,
            String eventName,
            boolean isTrusted) {
        this.service = service;
        this.listener = listener;
        this.packageName = packageName;
        this.eventName = eventName;
        this.isTrusted = isTrusted;
    }

    @Override
    public final void run() {
        AppEventDispatcher dispatcher = service.a.getEventDispatcher();
        dispatcher.begin();
        dispatcher.ensureStarted();
        // Metadata is read inside run, on whatever thread executes this task, not when the task is
        // constructed.
        zzq zzq = dispatcher.getMetadata(false);

        // The upload work belongs to EventUploadTask; this task only assembles its inputs and
        // posts it.
        dispatcher.post(new EventUploadTask(
                dispatcher,
                packageName,
                eventName,
                zzq,
                isTrusted,
                listener));
    }
}
