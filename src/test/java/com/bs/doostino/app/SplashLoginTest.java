/*
 * Checks the splash start for a number that already has a server record: which screen comes next
 * (home, notification permission, unfinished sign-up, passcode), the blocked-number fine dialog,
 * and what happens to the token when it is refreshed or revoked. nextScreen reads
 * run.startedScreens, which drains the list of started screens. notificationsAreAskedForOnce
 * depends on that draining: its second launch sees only its own screen. A bare call to
 * startedScreens therefore clears earlier starts before the step that follows.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.preference.PreferenceManager;

import com.bs.doostino.app.activity.PasscodeActivity;
import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.notification.NotificationPermissionActivity;
import com.bs.doostino.app.activity.profile.ProfileStepActivity;
import com.bs.doostino.app.model.ProfileResponse;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.network2.ApiClient;
import retrofit2.Response;

/**
 * The start of a user whose number is stored: auto-login, where it leads, and the token's life.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest extends AppTest {
    private Context app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns null rather than throwing when nothing started, so assertNull can check that the
     * start is holding.
     */
    private String nextScreen() {
        java.util.List<String> started = run.startedScreens();
        return started.isEmpty() ? null : started.get(0);
    }

    @Test
    public void aStoredNumberLogsInAndOpensHome() throws Exception {
        // Seeds a registered user whose number the app has stored.
        run.registeredUser("09120000001");

        run.launch(SplashActivity.class);

        assertEquals(MainActivity.class.getName(), nextScreen());
        // The stored token is this user's session.
        String token = AppPrefs.getToken(app).getToken();
        // The stored token, sent as a Bearer header, authenticates as this number.
        assertEquals("09120000001", ApiClient.getApiCalls(app).profileAuth("Bearer " + token).execute().body().getUser().getMobile());
    }

    @Test
    public void notificationsAreAskedForOnce() {
        run.registeredUser("09120000001");
        // With notifications off, the first launch shows the permission screen.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        run.launch(SplashActivity.class);
        assertEquals(NotificationPermissionActivity.class.getName(), nextScreen());

        // Once notification_permission_asked is true, a second launch goes straight home even
        // though notifications are still off.
        AppPrefs.putBooleanPref(app, "notification_permission_asked", true);
        run.launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void anUnfinishedSignUpGoesBackToIt() {
        // The number was given, but the profile steps were left before the end.
        run.server.state.addUser("09120000001", "", null, 0);
        AppPrefs.putStringPref(app, "mobile", "09120000001");

        run.launch(SplashActivity.class);

        assertEquals(ProfileStepActivity.class.getName(), nextScreen());
    }

    @Test
    public void aPasscodeIsSetThenAskedForAtLogin() throws Exception {
        // Built without the login extra; eight taps enter 1234 twice, and the activity then
        // finishes with the passcode set.
        PasscodeActivity setting = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        for (String digit : "12341234".split("")) run.tap(setting.getWindow().getDecorView(), digit);
        assertTrue(setting.isFinishing());

        run.registeredUser("09120000001");
        run.launch(SplashActivity.class);
        assertEquals(PasscodeActivity.class.getName(), nextScreen());
        // The login intent is built here with login=true and followed, instead of the intent the
        // splash started.
        Intent login = new Intent(app, PasscodeActivity.class).putExtra("login", true);
        View pad = run.follow(login).getWindow().getDecorView();

        // Three taps and then a direct click on the fourth 1, followed by only 300 ms of
        // main-looper time, so the wrong-code text with its remaining-attempt count is read before
        // a full settle.
        for (String digit : "111".split("")) run.tap(pad, digit);
        AppRun.find(pad, "1").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(AppRun.texts(pad).contains("رمز عبور اشتباه — 4 تلاش باقی مانده "));
        assertNull(nextScreen());
        // The correct 1234 afterwards opens home.
        run.settle();
        for (String digit : "1234".split("")) run.tap(pad, digit);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void aBlockedNumberIsAskedToPayTheFine() {
        Map<String, Object> user = run.registeredUser("09120000001");
        // The block's subscribeType, unblock_7, is also carried by the only package added below.
        run.server.state.block(user, "unblock_7", "spam", 7);
        Map<String, Object> fine = new LinkedHashMap<>();
        fine.put("_id", "fine-7");
        fine.put("title", "Unblock");
        fine.put("price", 50000);
        fine.put("type", "unblock");
        fine.put("subscribeType", "unblock_7");
        run.server.state.packages.add(fine);

        run.launch(SplashActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        String texts = String.join("|", AppRun.texts(dialog.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("\"spam\""));
        assertTrue(texts, texts.contains("\"7 روز\""));
        // A blocked start stores no token.
        assertNull(AppPrefs.getToken(app));

        run.tap(dialog.getWindow().getDecorView(), "پرداخت جریمه");
        // The fine's package is the one the purchase starts with.
        assertEquals("fine-7", AppPrefs.cachedPackage.get_id());
    }

    @Test
    public void aStaleTokenIsRefreshedAndAFailedRefreshLogsOut() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        run.launch(SplashActivity.class);
        String first = AppPrefs.getToken(app).getToken();
        // The home screen keeps the profile it loads.
        AppPrefs.saveProfile(ApiClient.getApiCalls(app).profileAuth("Bearer " + first).execute().body().getUser());

        run.server.state.expireTokens((String) user.get("id"));
        // After expiry, the call made with the old token still gets a 200, and a different token
        // is now stored, so the client refreshed the token.
        Response<ProfileResponse> profile = ApiClient.getApiCalls(app).profileAuth("Bearer " + first).execute();
        assertEquals(200, profile.code());
        assertNotEquals(first, AppPrefs.getToken(app).getToken());

        // Drains earlier starts so that nextScreen below sees only the splash started by the
        // logout.
        run.startedScreens();
        run.server.state.revokeTokens((String) user.get("id"));
        profile = ApiClient.getApiCalls(app).profileAuth("Bearer " + first).execute();
        // Once tokens are revoked the call gets a 403; the stored token and RegisterCompleted are
        // cleared and the splash is started again.
        assertEquals(403, profile.code());
        assertNull(AppPrefs.getToken(app));
        assertFalse(AppPrefs.getBooleanPref("RegisterCompleted"));
        assertEquals(SplashActivity.class.getName(), nextScreen());
    }
}
