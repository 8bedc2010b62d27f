// Stand-in for the Adivery SDK's global listener (com.adivery.sdk.AdiveryListener), which no
// registry serves. The stand-in never fills an ad, so of these only onError and log are ever
// called; the others are here for the app to override.
package com.adivery.sdk;

public abstract class AdiveryListener {

    public void onAppOpenAdLoaded(String placementId) {
    }

    public void onInterstitialAdLoaded(String placementId) {
    }

    public void onInterstitialAdClosed(String placementId) {
    }

    public void onRewardedAdLoaded(String placementId) {
    }

    public void onRewardedAdClosed(String placementId, boolean isRewarded) {
    }

    /** An ad could not be loaded or shown: here always, with the reason. */
    public void onError(String placementId, String reason) {
    }

    public void log(String placementId, String message) {
    }
}
