/*
 * Covers the launcher start when no number is stored. The cases are finding the server through its
 * list, loading settings, the forced-update gate, the terms link, retry after an unknown host,
 * fetching the server list again, the server hint, a refused time zone, and the VPN alert. Each
 * test changes run.server.state, preferences or the environment before launch, because the splash
 * reads them as it starts. An empty startedScreens means the start stopped at a dialog, and
 * sign-up opening means it went on.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import android.app.Dialog;

import com.bs.doostino.app.activity.PrivacyActivity;
import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.profile.ProfileStepActivity;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start from the launcher, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest extends AppTest {
    @Test
    public void aFreshInstallFindsItsServerLoadsTheSettingsAndOpensSignUp() throws Exception {
        // A setting that should come back from the server as the app's settings.
        run.server.state.settings.put("bad_words", "foo");

        SplashActivity splash = run.launch(SplashActivity.class);

        // The server list led to the stand-in, which the app now keeps as its server.
        assertEquals(run.server.url(), PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("server", ""));
        assertEquals("foo", myApplication.Companion.getSettingString("bad_words"));
        // The splash shows the app's version text.
        assertTrue(AppRun.texts(splash.getWindow().getDecorView()).contains("Dating chat v10.22"));
        // No number is stored, so sign-up comes next.
        Intent next = run.nextStarted();
        assertEquals(ProfileStepActivity.class.getName(), next.getComponent().getClassName());
        // Following the sign-up intent turns it into a running ProfileStepActivity.
        Activity signUp = run.follow(next);
        assertTrue(signUp instanceof ProfileStepActivity);
    }

    @Test
    public void anOlderThanSupportedVersionMustUpdate() throws Exception {
        // Latest and minimum versions above the app's own force the update dialog, which shows the
        // version and the exit button.
        run.server.state.latestVersion = "11.0";
        run.server.state.minimumVersion = "11.0";

        run.launch(SplashActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String texts = String.join("|", AppRun.texts(dialog.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("11.0"));
        assertTrue(texts, texts.contains("خروج"));
        // The start-up waits for the update: no sign-up screen opens.
        assertEquals(null, run.nextStarted());
    }

    @Test
    public void theTermsTextOpensThePrivacyPage() throws Exception {
        SplashActivity splash = run.launch(SplashActivity.class);
        // Consumes the sign-up intent so the next started intent is the one from the click.
        run.nextStarted();

        splash.findViewById(R.id.txt_law).performClick();

        assertEquals(PrivacyActivity.class.getName(), run.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anUnknownHostAsksToCheckAgain() throws Exception {
        // A host under .invalid never resolves, so fetching the server list fails.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("servers_url", "http://servers.invalid/servers.json").apply();

        run.launch(SplashActivity.class);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("اینترنت وصله؟!"));
        assertTrue(run.startedScreens().isEmpty());
        // The network is back: checking again goes on with the start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("servers_url", run.server.url() + "servers.json").apply();
        run.tap(dialog.getWindow().getDecorView(), "بررسی دوباره");
        assertEquals(ProfileStepActivity.class.getName(), run.startedScreens().get(0));
    }

    @Test
    public void whenNoListedServerAnswersTheListIsFetchedAgain() throws Exception {
        String reachable = run.server.state.baseUrl;
        // The server list now names an address that cannot be reached.
        run.server.state.baseUrl = "http://server.invalid/";

        run.launch(SplashActivity.class);
        // Up to 400 rounds of idling the main looper plus a 25 ms sleep, roughly 10 s, waiting
        // until the list has been fetched twice.
        for (int i = 0; i < 400 && fetches() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(fetches() >= 2);
        assertTrue(run.startedScreens().isEmpty());
        // The list names a server that answers now: the start goes on with it.
        run.server.state.baseUrl = reachable;
        // After the address is restored, waits for a third fetch, whose listed server answers, and
        // then settles.
        for (int i = 0; i < 400 && fetches() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        run.settle();
        assertEquals(ProfileStepActivity.class.getName(), run.startedScreens().get(0));
    }

    private long fetches() {
        // Counts the requests the server logged for servers.json.
        return run.server.state.served.stream().filter(entry -> entry.getKey().equals("servers.json")).count();
    }

    @Test
    public void theServerHintIsReadBeforeTheStartGoesOn() throws Exception {
        run.server.state.settings.put("server_hint", "Use the new address");

        run.launch(SplashActivity.class);

        assertTrue(run.startedScreens().isEmpty());
        // The hint dialog is dismissed by tapping its own text, and the start continues after
        // that.
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Use the new address");
        assertEquals(ProfileStepActivity.class.getName(), run.startedScreens().get(0));
    }

    @Test
    public void aRefusedTimeZoneStopsTheStart() throws Exception {
        // The JVM-wide default zone is saved so the finally block can restore it for later tests.
        TimeZone zone = TimeZone.getDefault();
        // The refused zones are lowercase and comma-separated; Asia/Tehran is still expected to be
        // refused.
        run.server.state.settings.put("invalid_timezone", "asia/kabul,asia/tehran");
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
            run.launch(SplashActivity.class);
            assertTrue(run.startedScreens().isEmpty());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aVpnIsAskedToBeTurnedOffWhenTheSettingsSaySo() throws Exception {
        run.server.state.settings.put("show_vpn_alert_on_splash", "1");
        // A network interface that is up and named tun0 is what the splash should treat as a VPN.
        NetworkInterface tunnel = Mockito.mock(NetworkInterface.class);
        Mockito.when(tunnel.isUp()).thenReturn(true);
        Mockito.when(tunnel.getName()).thenReturn("tun0");
        // The device's network: a VPN tunnel is up.
        try (MockedStatic<NetworkInterface> network = Mockito.mockStatic(NetworkInterface.class)) {
            network.when(NetworkInterface::getNetworkInterfaces).thenReturn(Collections.enumeration(List.of(tunnel)));
            run.launch(SplashActivity.class);
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.vpn_alert)));
        // The VPN alert halts the start, so no screen opens.
        assertTrue(run.startedScreens().isEmpty());
    }
}
