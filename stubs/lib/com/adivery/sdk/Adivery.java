// Stand-in for the Adivery ad SDK (com.adivery:adivery), which no registry serves. Ads never
// fill: preparing an ad ends in the no-fill error, and showing one that was never loaded ends in
// an error, both sent to the global listeners on the main thread, as the SDK delivers them.
package com.adivery.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Adivery {

    private static final List<AdiveryListener> listeners = new ArrayList<>();

    public static void addGlobalListener(AdiveryListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void removeGlobalListener(AdiveryListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static void prepareRewardedAd(Context context, String placementId) {
        error(placementId, "No ad available (no fill)");
    }

    public static void showAd(String placementId) {
        error(placementId, "Ad is not loaded");
    }

    private static void error(String placementId, String reason) {
        List<AdiveryListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdiveryListener listener : copy) {
                listener.log(placementId, reason);
                listener.onError(placementId, reason);
            }
        });
    }
}
