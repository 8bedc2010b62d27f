/*
 * Feeds data-only pushes straight into the messaging service's onMessageReceived and reads what
 * the shadow notification manager then holds. Notifications are found by their text. tap fires a
 * notification's content intent and follows splash, then home, then the target screen, checking
 * each hop. The settings test turns three switches off in the default preferences and expects no
 * notification from those three types.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileViewActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Push messages: each type the service takes shows its notification, those the settings turn off
 * show nothing, and a tap opens the chat or the user the push names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    private MyFirebaseInstanceIDService service;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        // One service instance, created through its lifecycle, takes every push of a test.
        service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A push as the system hands it to the service. */
    private void push(String... keysAndValues) {
        // Reads the arguments as key and value pairs, and a null value drops its key. For example,
        // push("type", "x", "chatId", null) gives the data {type=x}.
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Only the data map is set; the sender string is a fixed address.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    private Notification shown(String text) {
        for (Notification n : notifications.getAllNotifications()) {
            // String.valueOf turns a missing text into "null", so a notification without text
            // matches no real text.
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        throw new AssertionError("no notification says " + text);
    }

    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /** Taps the notification: the app starts at the splash, which goes home, which opens the push's screen. */
    private Activity tap(Notification n) throws Exception {
        // Drains earlier intents, so get(0) below is the one the notification started.
        run.startedIntents();
        n.contentIntent.send();
        Intent splash = run.startedIntents().get(0);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        run.follow(splash);
        Intent home = run.startedIntents().get(0);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        run.follow(home);
        // The third hop is the screen the push names: the chat or the user's profile.
        return run.follow(run.startedIntents().get(0));
    }

    @Test
    public void aTappedMessagePushOpensItsChatAndALikePushItsUser() throws Exception {
        Map<String, Object> me = run.registeredUser("09120000001");
        Map<String, Object> ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        Map<String, Object> reza = run.server.state.addUser("09350000003", "Reza", "male", 27);
        reza.put("city", "شیراز\tفارس");
        reza.put("country", "ایران");
        Map<String, Object> chat = run.server.state.addChat("private", null, me, ali);
        run.server.state.addMessage(chat, ali, "سلام سارا", null);

        push("type", "newMessage", "chatId", (String) chat.get("_id"), "userId", (String) ali.get("id"), "username", "Ali");
        push("type", "profileLike", "userId", (String) reza.get("id"), "username", "Reza");
        // Each push posted its own notification, giving 2.
        assertEquals(2, notifications.size());

        Notification message = shown("Ali پیام جدید واست فرستاده🥳");
        assertEquals("پیام جدید", title(message));
        Activity conversation = tap(message);
        assertTrue(conversation instanceof ChatActivity);
        List<String> seen = AppRun.texts(conversation.getWindow().getDecorView());
        // The list of seen texts is the failure message, showing what the chat drew.
        assertTrue(seen.toString(), seen.contains("سلام سارا") && seen.contains("Ali"));

        Activity profile = tap(shown("پروفایلت لایک شده 😍"));
        assertTrue(profile instanceof ProfileViewActivity);
        assertTrue(AppRun.texts(profile.getWindow().getDecorView()).contains("Reza"));
    }

    @Test
    public void eachTypeShowsItsNotificationButThoseTheSettingsTurnOff() {
        String[][] pushes = {
                {"newChatRequest", "درخواست چت", "درخواست چت جدید اومده 🥳"},
                {"newFileMessage", "دریافت فایل", "Ali برای شما فایل ارسال کرده است"},
                {"newMessage", "پیام جدید", "Ali پیام جدید واست فرستاده🥳"},
                {"profileLike", "لایک پروفایل", "پروفایلت لایک شده 😍"},
                {"profileView", "بازدید پروفایل", "Ali از پروفایلت بازدید کرده 😃"},
                {"adminNotification", "پیام ادمین", "from the admin"},
                {"info", "اطلاعیه", "an info"},
                {"avatarVerification", "نتیجه بررسی عکس", "your photo is approved"},
                {"lazyUserMessage", "آواتار", "add a photo"},
                {"avatarMessage", "آواتار", "a better photo"},
                {"offlineReminder", "دقیقا کجایی؟", "come back"},
                {"giftCoinReminder", "سکه هدیه", "سکه هدیه حاضره، بیا و دریافتش کن😍"},
                {"adminNotificationNewStory", "استوری", "استوری جدیدی ثبت شده است"},
                {"storyApproved", "استوری", "استوری شما تایید و منتشر شد \u2705\ufe0f"},
                {"storyUnapproved", "استوری", "استوری شما مورد تایید قرار نگرفت!"},
        };
        for (String[] p : pushes) {
            // Only types starting with "new" get a chatId; the others pass null, which push drops.
            // The third column is sent as the message and expected back as the text.
            push("type", p[0], "chatId", p[0].startsWith("new") ? "chat-" + p[0] : null, "userId", "u1", "username", "Ali", "message", p[2]);
            // The type is the failure message, naming the row that failed.
            assertEquals(p[0], p[1], title(shown(p[2])));
        }
        // The avatar verdict is kept for the own profile's banner.
        assertEquals("your photo is approved", AppPrefs.getStringPref("avatar_message"));
        int before = notifications.size();
        // A push without a type posts nothing, so the count stays as it was.
        push("message", "no type");
        assertEquals(before, notifications.size());

        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_newmessage_as_notif", false)
                .putBoolean("like_profile_view_notif", false)
                .putBoolean("show_profile_view_notif", false)
                .apply();
        push("type", "newMessage", "chatId", "c1", "userId", "u1", "username", "Ali");
        push("type", "profileLike", "userId", "u1", "username", "Ali");
        push("type", "profileView", "userId", "u1", "username", "Ali");
        assertEquals(0, notifications.size());
    }
}
