/*
 * Drives the notification permission screen and the email code form on their own, without the
 * sign-up steps before them. The before step reports notifications as off, so the permission
 * screen waits for a tap. Each test then taps by visible text and checks the stored asked flag,
 * the permission request, the intent started and whether the screen finishes. For the code form,
 * typeCode() fills the field and taps Verify, and the field's error is the result.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.bs.doostino.app.activity.EmailVerificationActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.notification.NotificationPermissionActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * The screens around the sign-up: the notification permission prompt and the email code form.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreensTest extends AppTest {
    private Context app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // With notifications reported off, the permission screen shows its buttons instead of
        // going home at once; the last permission test turns them back on to cover that case.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    }

    private boolean asked() {
        // The flag the screen saves when it first asks; false when it was never stored.
        return AppPrefs.getBooleanPrefOrDefault("notification_permission_asked", false);
    }

    /** The system's answer to the permission prompt. */
    private static void answer(NotificationPermissionActivity screen, int result) {
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // A grant is also recorded on the application, so later permission checks see it; a denial
        // records nothing. The result then goes straight to the screen with the request's own
        // code.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void allowingNotificationsAsksOnceAndGoesHome() {
        NotificationPermissionActivity screen = run.launch(NotificationPermissionActivity.class);
        assertFalse(asked());

        run.tap(screen.getWindow().getDecorView(), "Allow notifications");

        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The flag is saved when the request is made, before any answer, and nothing is started
        // until the answer arrives.
        assertTrue(asked());
        assertEquals(Collections.emptyList(), run.startedScreens());
        answer(screen, PackageManager.PERMISSION_GRANTED);
        assertEquals(Collections.singletonList(MainActivity.class.getName()), run.startedScreens());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusalForGoodOpensTheNotificationSettings() {
        NotificationPermissionActivity screen = run.launch(NotificationPermissionActivity.class);
        run.tap(screen.getWindow().getDecorView(), "Allow notifications");

        // Denied, and the system would not show the prompt again.
        answer(screen, PackageManager.PERMISSION_DENIED);

        // The next started intent is the system's app notification settings for this package, and
        // the screen stays open behind it.
        Intent settings = run.nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void onceAskedTheButtonOpensTheSettingsInstead() {
        AppPrefs.putBooleanPref(app, "notification_permission_asked", true);
        NotificationPermissionActivity screen = run.launch(NotificationPermissionActivity.class);

        run.tap(screen.getWindow().getDecorView(), "Allow notifications");

        // With the flag already set, the button makes no request and opens the settings directly.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, run.nextStarted().getAction());
    }

    @Test
    public void skippingGoesHomeWithoutAsking() {
        NotificationPermissionActivity screen = run.launch(NotificationPermissionActivity.class);

        run.tap(screen.getWindow().getDecorView(), "Not now");

        assertNull(shadowOf(screen).getLastRequestedPermission());
        // Not now asks nothing and leaves the flag unset, so a later visit would still make the
        // request rather than open the settings.
        assertFalse(asked());
        assertEquals(Collections.singletonList(MainActivity.class.getName()), run.startedScreens());
    }

    @Test
    public void notificationsThatAreOnGoStraightHome() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);

        NotificationPermissionActivity screen = run.launch(NotificationPermissionActivity.class);

        // Launching is enough: with notifications on, the screen goes home and finishes without
        // any tap.
        assertEquals(Collections.singletonList(MainActivity.class.getName()), run.startedScreens());
        assertTrue(screen.isFinishing());
    }

    private EditText typeCode(View root, String code) {
        EditText field = root.findViewById(R.id.editCode);
        // The returned field lets a test read the error that Verify set on it.
        field.setText(code);
        run.tap(root, "Verify");
        return field;
    }

    @Test
    public void aSixCharacterCodeIsAccepted() {
        View root = run.launch(EmailVerificationActivity.class).getWindow().getDecorView();

        EditText field = typeCode(root, "482913");

        assertNull(field.getError());
        // The screen is a form check only: it calls no server and opens nothing.
        assertEquals(0, run.server.web.getRequestCount());
        assertEquals(Collections.emptyList(), run.startedScreens());
    }

    @Test
    public void anEmptyCodeIsRefused() {
        View root = run.launch(EmailVerificationActivity.class).getWindow().getDecorView();

        // A code of only spaces counts as empty: it gets the empty-code error, and the field takes
        // focus.
        EditText field = typeCode(root, "  ");

        assertEquals("Enter the code from the email", String.valueOf(field.getError()));
        assertTrue(field.hasFocus());
    }

    @Test
    public void aShortCodeIsRefused() {
        View root = run.launch(EmailVerificationActivity.class).getWindow().getDecorView();

        // Four characters fail the six-character length check.
        EditText field = typeCode(root, "4829");

        assertEquals("The code has 6 characters", String.valueOf(field.getError()));
    }
}
