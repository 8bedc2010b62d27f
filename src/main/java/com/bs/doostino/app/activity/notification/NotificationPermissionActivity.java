/*
 * A gate screen that asks for the POST_NOTIFICATIONS permission, or sends the user to system
 * settings, before opening MainActivity. The permission button either requests the permission once
 * or opens settings, which it picks using a stored flag and the rationale state. The skip button
 * goes straight on. onRequestPermissionsResult continues on a grant, and onResume continues
 * whenever notifications are already enabled, including after a return from settings.
 */
package com.bs.doostino.app.activity.notification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.main.MainActivity;

import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationPermissionActivity extends AppCompatActivity {

    // Request code for permission
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 1001;
    /**
     * This preference records that the system dialog was shown once. Without it, a first-time user
     * and one who chose "Don't ask again" look the same, because both get false from
     * shouldShowRequestPermissionRationale.
     */
    private static final String PREF_NOTIFICATION_ASKED = "notification_permission_asked";

    /**
     * This opens the system notification page for this package only. onResume then handles the
     * return, if the user enabled notifications there.
     */
    public final void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_permission);

        // Notification permission request button
        findViewById(R.id.btnNotification).setOnClickListener(v -> {
            // Below API 33 there is no runtime notification permission, so this button does
            // nothing and the user can only skip or rely on onResume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If the permission is already granted, the click does nothing here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Example: on the first tap, rationale and flag are both false, so a request
                    // is made and the flag is set. After one denial, rationale is true, so
                    // settings open. After a permanent denial, rationale is false and the flag is
                    // true, so settings open again.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // Check if we've asked before
                        if (AppPrefs.getBooleanPrefOrDefault(PREF_NOTIFICATION_ASKED, false)) {
                            // Already asked before, so direct to settings
                            openNotificationSettings();
                        } else {
                            // First time asking
                            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    NOTIFICATION_PERMISSION_REQUEST_CODE);
                            // Mark that we've asked
                            AppPrefs.putBooleanPref(this, PREF_NOTIFICATION_ASKED, true);
                        }
                    } else {
                        // User previously denied but didn't select "Don't ask again"
                        openNotificationSettings();
                    }
                }
            }
        });

        // Skip permission request button
        findViewById(R.id.btnSkipNotification).setOnClickListener(v -> {
            // Skipping records nothing, so the next launch of this screen asks again.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for this screen's own request code are handled.
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, as seen when the request is interrupted, is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, continue to main activity
                startActivity(new Intent(this, MainActivity.class));
                // finish removes this screen from the back stack, so back from MainActivity does
                // not return here.
                finish();
            } else {
                // Check if user selected "Don't ask again"
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // Direct to settings
                    openNotificationSettings();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If notifications are already enabled, go directly to main activity
        NotificationManagerCompat checker = NotificationManagerCompat.from(this);
        // Because this check runs on every resume, including the first display, users who already
        // allow notifications pass through this screen immediately.
        if (checker.areNotificationsEnabled()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
