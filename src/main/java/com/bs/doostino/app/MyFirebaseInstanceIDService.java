/*
 * Handles Firebase Cloud Messaging callbacks: a new registration token is stored in the app's
 * preferences, and each incoming data message is routed on its "type" entry to a notification
 * shown through NotificationHelper, with fixed titles and texts built from payload fields. Some
 * types are gated by switches in the default shared preferences that default to on, and types not
 * listed are ignored.
 */
package com.bs.doostino.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import notification.NotificationHelper;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String token) {
        // Saves the token under "firebasetoken" so other code can read it later; the token value
        // itself is not logged.
        AppPrefs.putStringPref(this, "firebasetoken", token);
        Log.i("firebase token", "received");
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // Read once per message; only the newMessage, profileLike and profileView branches consult
        // it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The data payload: only the string entries that are not reserved keys.
        Map<String, String> data = remoteMessage.getData();
        Log.i("push", data.toString());
        // Without a type there is nothing to route, and this check also keeps a null from reaching
        // the switch, which would throw NullPointerException.
        if (data.get("type") == null)
            return;

        // Each case calls NotificationHelper.show with a title, then the chatId, userId and
        // username entries, a body text and an avatar entry, passing null where the case supplies
        // none.
        switch (data.get("type")) {
            case "newChatRequest":
                NotificationHelper.show(this, "درخواست چت",
                        data.get("chatId"),
                        data.get("userId"),
                        data.get("username"),
                        "درخواست چت جدید اومده 🥳",
                        null);
                break;
            case "newFileMessage":
                // The body joins the username to a fixed text, so a missing username appears as
                // the word null.
                NotificationHelper.show(this, "دریافت فایل",
                        data.get("chatId"),
                        data.get("userId"),
                        data.get("username"),
                        data.get("username") + " برای شما فایل ارسال کرده است",
                        null);

                break;
            case "newMessage":

                // Shown unless the user turned off show_newmessage_as_notif; this is the only chat
                // case that also passes the sender's avatar.
                if (prefs.getBoolean("show_newmessage_as_notif", true)) {
                    NotificationHelper.show(this, "پیام جدید",
                            data.get("chatId"),
                            data.get("userId"),
                            data.get("username"),
                            data.get("username") + " پیام جدید واست فرستاده🥳",
                            data.get("avatar"));

                }
                break;
            case "profileLike":
                // Like and view notifications carry no chat id, only the user fields, and each has
                // its own preference switch.
                if (prefs.getBoolean("like_profile_view_notif", true)) {
                    NotificationHelper.show(this, "لایک پروفایل",
                            null,
                            data.get("userId"),
                            data.get("username"),
                            "پروفایلت لایک شده 😍",
                            null);

                }
                break;
            case "profileView":
                if (prefs.getBoolean("show_profile_view_notif", true)) {
                    NotificationHelper.show(this, "بازدید پروفایل",
                            null,
                            data.get("userId"),
                            data.get("username"),
                            data.get("username") + " از پروفایلت بازدید کرده 😃",
                            data.get("avatar"));

                }
                break;
            // Admin and info broadcasts show the message entry as the body, with no user or chat
            // fields.
            case "adminNotification":
                NotificationHelper.show(this, "پیام ادمین",
                        null,
                        null,
                        null,
                        data.get("message"),
                        null);
                break;
            case "info":
                NotificationHelper.show(this, "اطلاعیه",
                        null,
                        null,
                        null,
                        data.get("message"),
                        null);
                break;
            case "avatarVerification":
                // Persists the result fields in preferences before showing the notification,
                // setting avatar_pending_show to true alongside them.
                AppPrefs.putBooleanPref(this, "avatar_pending_show", true);
                AppPrefs.putStringPref(this, "avatar_approved", data.get(""));
                AppPrefs.putStringPref(this, "avatar_message", data.get("message"));
                NotificationHelper.show(this, "نتیجه بررسی عکس",
                        null,
                        null,
                        null,
                        data.get("message"),
                        null);
                break;
            // Both types share one notification; an empty string rather than null is passed in the
            // username position.
            case "lazyUserMessage":
            case "avatarMessage":
                NotificationHelper.show(this, "آواتار",
                        null,
                        null,
                        "",
                        data.get("message"),
                        null);
                break;
            case "offlineReminder":
                NotificationHelper.show(this, "دقیقا کجایی؟",
                        null,
                        null,
                        null,
                        data.get("message"),
                        null);
                break;
            // The remaining cases use fixed texts and read nothing from the payload.
            case "giftCoinReminder":
                NotificationHelper.show(this, "سکه هدیه",
                        null,
                        null,
                        null,
                        "سکه هدیه حاضره، بیا و دریافتش کن😍",
                        null);
                break;
            case "adminNotificationNewStory":
                NotificationHelper.show(this, "استوری",
                        null,
                        null,
                        null,
                        "استوری جدیدی ثبت شده است",
                        null);
                break;
            case "storyApproved":
                NotificationHelper.show(this, "استوری",
                        null,
                        null,
                        null,
                        "استوری شما تایید و منتشر شد \u2705\ufe0f",
                        null);
                break;
            case "storyUnapproved":
                NotificationHelper.show(this, "استوری",
                        null,
                        null,
                        null,
                        "استوری شما مورد تایید قرار نگرفت!",
                        null);
                break;

        }
    }
}
