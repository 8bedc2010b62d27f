/*
 * Drives the settings screen of a signed-in user through the app's own home screen, with the
 * server state reached through run. Each test opens the screen from the drawer with settings(),
 * finds rows by their text with row() and clicks them. It then checks what reached the default
 * shared preferences, the server state, the started screens or the dialogs shown. The fragment is
 * kept across steps, so its preferences can be read again after each screen a row opens has
 * finished.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.biometrics.BiometricManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.PasscodeActivity;
import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.setting.SettingActivity;
import com.bs.doostino.app.activity.setting.fragment.SettingsFragment;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.app.widgets.PasscodeView;
import com.bs.doostino.server.ChatEndpoints;
import com.google.android.material.slider.Slider;
import com.jaredrummler.materialspinner.MaterialSpinner;

import app.chat.ui.ChatListFragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen, opened from the drawer: its rows keep the user's choices, the passcode row
 * sets and clears the lock, and the account can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {
    /**
     * The store the settings rows write to. Each boolean is read with the opposite of the expected
     * value as its default, so a key that was never written fails the check.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Taps the drawer's settings item, builds the first screen that tap started and returns the
     * fragment in its frame. The cast fails if that first intent is not the settings screen.
     */
    private SettingsFragment settings(MainActivity home) throws Exception {
        home.getBinding().navView.getMenu().performIdentifierAction(R.id.drawer_settings, 0);
        SettingActivity screen = (SettingActivity) run.follow(run.startedIntents().get(0));
        return (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The row of the settings list that shows this text, on a screen tall enough for all rows. */
    private static View row(SettingsFragment settings, String text) {
        RecyclerView list = settings.getListView();
        // Exact specs with a height of 10000 px make the list lay out every row, so a row far down
        // still has a view to find; otherwise only rows inside the current height would exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 10000);
        // The found view is the text inside a row. Climbing parents until reaching the list's
        // direct child gives the whole row view, which is the one that takes the click.
        View view = AppRun.find(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    private void type(Activity screen, String digits) {
        // split("") yields one string per character, so "1234" becomes four taps on the views
        // showing 1, 2, 3 and 4 in the screen's window.
        for (String digit : digits.split("")) run.tap(screen.getWindow().getDecorView(), digit);
    }

    @Test
    public void thePasscodeRowSetsTheLockAndClearsItWithTheRightPasscodeAndTheFingerprintAsksTheHost() throws Exception {
        run.registeredUser("09120000001");
        // The host has a strong fingerprint sensor.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        SettingsFragment settings = settings(run.openHome());

        row(settings, "Passcode").performClick();
        run.settle();
        // The pad is the first screen the passcode row started; following it builds it so that
        // digits can be tapped on it.
        Activity pad = run.follow(run.startedIntents().get(0));
        assertEquals(PasscodeActivity.class, pad.getClass());
        // The eight digits are the same four entered twice, after which the pad closes and the row
        // is on; 1234 is the code the second visit needs.
        type(pad, "12341234");
        assertTrue(pad.isFinishing());
        assertTrue(settings.<CheckBoxPreference>findPreference("passcode").isChecked());

        row(settings, "Passcode").performClick();
        run.settle();
        pad = run.follow(run.startedIntents().get(0));
        // A wrong code leaves the pad open. The settle runs whatever the wrong entry posted before
        // the right digits are typed.
        type(pad, "0000");
        assertFalse(pad.isFinishing());
        run.settle();
        type(pad, "1234");
        // The main looper is advanced 300 ms so that anything the right code schedules has run
        // before the pad is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(pad.isFinishing());
        assertFalse(((PasscodeView) pad.findViewById(R.id.passcode_view)).hasPasscode());
        assertFalse(settings.<CheckBoxPreference>findPreference("passcode").isChecked());

        // The fingerprint turns on only once the host's prompt knows the finger; a cancel keeps it.
        CheckBoxPreference fingerprint = settings.findPreference("fingerprint");
        row(settings, "Fingerprint").performClick();
        run.settle();
        assertFalse(fingerprint.isChecked());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        run.settle();
        assertTrue(fingerprint.isChecked());
        // The second click opens a new prompt on a row that is already on; cancelling it must not
        // uncheck the row.
        row(settings, "Fingerprint").performClick();
        run.settle();
        ShadowBiometricPrompt.cancelCurrentSession();
        run.settle();
        assertTrue(fingerprint.isChecked());
    }

    @Test
    public void aWrongPasscodeKeepsTheAppLocked() throws Exception {
        // A passcode of 1234 is stored first, by typing it twice on a pad built on its own, so the
        // splash screen later routes to the pad.
        type(Robolectric.buildActivity(PasscodeActivity.class).setup().get(), "12341234");
        run.registeredUser("09120000001");
        run.launch(SplashActivity.class);
        Activity pad = run.follow(run.startedIntents().get(0));
        assertEquals(PasscodeActivity.class, pad.getClass());

        // After five wrong entries of 4321, each one settled, the failure toast shows, the pad
        // finishes and no screen such as home is started.
        for (int i = 0; i < 5; i++) {
            type(pad, "4321");
            run.settle();
        }
        assertEquals("تلاش\u200cهای ناموفق!", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.isFinishing());
        assertTrue(run.startedScreens().isEmpty());
    }

    @Test
    public void theRowsKeepTheUsersChoices() throws Exception {
        Map<String, Object> me = run.registeredUser("09120000001");
        // With the server's public_group setting at 1, the group room made below is listed in the
        // home chat list, as the assert confirms.
        run.server.state.settings.put("public_group", "1");
        Map<String, Object> ali = run.server.state.addUser("09120000002", "Ali", "male", 30);
        ChatEndpoints.chat(run.server.state, "group", "Tehran", (String) me.get("id"), (String) ali.get("id"));
        MainActivity home = run.openHome();
        ChatListFragment chats = ChatListTest.fragment(home.getSupportFragmentManager(), ChatListFragment.class);
        assertTrue(AppRun.texts(chats.binding.recyclerView).contains("Tehran"));
        SettingsFragment settings = settings(home);
        // Every sound the media player opens gets a 300 ms duration, so the shadow player can
        // prepare and play the previews.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(300, 0));

        // Each of the three toggle rows starts on, and one click turns it off; the reads below,
        // with a default of true, prove false was written.
        row(settings, "Notification sound").performClick();
        row(settings, "Profile view notifications").performClick();
        row(settings, "Show public groups").performClick();
        run.settle();
        assertFalse(prefs.getBoolean("notif_sound", true));
        assertFalse(prefs.getBoolean("show_profile_view_notif", true));
        assertFalse(prefs.getBoolean("showpublicgroup", true));

        MaterialSpinner sounds = row(settings, "Notification sound file").findViewById(R.id.preference_spinner);
        sounds.performClick();
        // The spinner's choices sit in its popup as a ListView. The item whose text is Loud is
        // clicked by its position, which stores loud.mp3 and starts its preview.
        ListView choices = (ListView) sounds.getPopupWindow().getContentView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if ("Loud".equals(String.valueOf(choices.getAdapter().getItem(i)))) choices.performItemClick(null, i, i);
        }
        assertEquals("loud.mp3", prefs.getString("notif_name", null));
        assertTrue(AppUiUtils.player.isPlaying());

        // Releasing the volume slider at its end keeps the volume and plays the chosen sound.
        Slider volume = row(settings, "Notification volume").findViewById(R.id.preference_slider);
        // Clearing the shared player first means the later isPlaying check sees a player started
        // by the slider, not the one the spinner left.
        AppUiUtils.player = null;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and then an up one pixel short of the slider's width, halfway down, move it
            // to its maximum; the release stores 10 as the volume.
            volume.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, volume.getWidth() - 1, volume.getHeight() / 2f, 0));
        }
        assertEquals(10f, prefs.getFloat("notif_volume", 0), 0);
        assertTrue(AppUiUtils.player.isPlaying());

        // A room's row hides it from the chat list.
        row(settings, "نمایش Tehran").performClick();
        run.settle();
        assertFalse(AppRun.texts(chats.binding.recyclerView).contains("Tehran"));

        // New users stay shown for a user who is not VIP, who is offered VIP instead.
        row(settings, "Show new users").performClick();
        run.settle();
        // The preference is stored as on even though the user lacks VIP. The dialog that follows
        // offers VIP, and its button opens the shop as the only started screen.
        assertTrue(prefs.getBoolean("shownewuser", false));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(offer.getWindow().getDecorView()).contains(home.getString(R.string.message_only_vip)));
        run.tap(offer.getWindow().getDecorView(), home.getString(R.string.vip));
        assertEquals(List.of(ShopActivity.class.getName()), run.startedScreens());
    }

    @Test
    public void theDeleteButtonDeletesTheAccountAndSignsOut() throws Exception {
        Map<String, Object> me = run.registeredUser("09120000001");
        SettingsFragment settings = settings(run.openHome());

        // The delete row holds its own button, so the click goes to that view rather than to the
        // row.
        row(settings, "Delete account").findViewById(R.id.preference_button).performClick();
        run.settle();
        // The first OK confirms the deletion, after which the server no longer has the user. The
        // second OK, on the dialog that follows, clears the stored mobile number and finishes the
        // screen.
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.caption_ok));
        assertFalse(run.server.state.users.containsKey((String) me.get("id")));
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.caption_ok));
        assertNull(prefs.getString("mobile", null));
        assertTrue(settings.requireActivity().isFinishing());
    }
}
