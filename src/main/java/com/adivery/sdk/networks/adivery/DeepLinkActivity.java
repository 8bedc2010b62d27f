/*
 * Reads the landing_url query parameter from the launching intent's data URI, opens it with a VIEW
 * intent when it is non-blank, logs any failure, and finishes itself in every case.
 */
package com.adivery.sdk.networks.adivery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adivery.sdk.AdiveryLogger;

import text.StringExtensions;

public final class DeepLinkActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String landingURL = null;

        Uri data = this.getIntent().getData();

        if (data != null) {
            landingURL = data.getQueryParameter("landing_url");
        }

        try {
            // A missing or blank parameter ends up null, so nothing is launched.
            if (landingURL == null || StringExtensions.isBlank(landingURL)) {
                landingURL = null;
            }

            if (landingURL != null) {
                AdiveryLogger.INSTANCE.info(String.format("Launching url: %s", landingURL));
                // If no app handles the URI, startActivity throws; the catch logs it and finish
                // still runs.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(landingURL)));
            }

        } catch (Exception e) {
            AdiveryLogger.INSTANCE.error(String.format("Failed to open url: %s", landingURL), e);
        }

        finish();
    }
}
