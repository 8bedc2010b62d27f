/*
 * Stores a new app id in the host's AppIdStore and calls invalidate() when it replaces a
 * different, non-null id.
 */
package app.measurement;

public final class UpdateAppIdTask implements Runnable {
    public final EventTask service;
    public final String appId;

    public UpdateAppIdTask(EventTask service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public final void run() {
        EventTask task = this.service;
        AppIdStore appIdStore = ((AppMeasurementImpl)task.host).getAppIdStore();

        String currentAppId = appIdStore.appId;
        // For example, "a" to "b" or "a" to null invalidates, but null to "b" or "a" to "a" does
        // not.
        boolean differs =
                currentAppId != null && !currentAppId.equals(appId);

        appIdStore.appId = appId;

        if (differs) {
            ((AppMeasurementImpl)task.host).getAppIdStore().invalidate();
        }
    }
}
