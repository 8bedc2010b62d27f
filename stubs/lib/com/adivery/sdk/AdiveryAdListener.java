// Stand-in for the Adivery SDK's per-ad listener (com.adivery.sdk.AdiveryAdListener), which no
// registry serves. The stand-in never fills an ad, so only onError is ever called; the others are
// here for the app to override.
package com.adivery.sdk;

public abstract class AdiveryAdListener {

    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    /** The ad could not be loaded or shown: here always, with the reason. */
    public void onError(String reason) {
    }
}
