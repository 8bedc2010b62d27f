/*
 * Applies developer-supplied consent only when getGoogleAppId() returns nothing. If an id is
 * present, it logs that fact and ignores the bundle.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeveloperConsentTask implements Runnable {
    public final long timestamp;
    public final EventTask service;
    public final Bundle bundle;

    public DeveloperConsentTask(EventTask service, Bundle bundle, long j) {
        this.service = service;
        this.bundle = bundle;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        EventTask eventTask = this.service;
        Bundle bundle = this.bundle;
        long j = this.timestamp;
        // TextUtils.isEmpty treats null and "" alike, so either one lets the consent through.
        if (!TextUtils.isEmpty(((AppMeasurementImpl) eventTask.host).getAppIdStore().getGoogleAppId())) {
            AppLogger logger = ((AppMeasurementImpl) eventTask.host).logger;
            AppMeasurementImpl.ensureInitialized(logger);
            logger.infoLog.log("Using developer consent only; google app id found");
            return;
        }
        // The bundle, the value 0 and the stored timestamp are handed unchanged to setConsent.
        eventTask.setConsent(bundle, 0, j);
    }
}
