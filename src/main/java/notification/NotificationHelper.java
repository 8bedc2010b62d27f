package notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.profile.ProfileViewActivity;

/**
 * Posts one push message as a notification. A tap starts the app at SplashActivity with the
 * push's chat id and user id as extras, which the splash hands on to home, and home opens that
 * chat, else that user's profile; messages of one chat (or one user) replace each other, others
 * stack. No avatar is downloaded here.
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "push_channel";

    private NotificationHelper() {
    }

    public static void show(Context context, String title, String chatId, String userId, String username, String message, String avatar) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ChatId", chatId);
        intent.putExtra("UserId", userId);
        String key = chatId != null ? chatId : userId != null ? userId : title;
        int id = key == null ? 0 : key.hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }

    /** The screen a tapped push names, opened over home: its chat, else its user's profile. */
    public static void open(Activity activity, Intent pushed) {
        String chatId = pushed.getStringExtra("ChatId");
        String userId = pushed.getStringExtra("UserId");
        if (chatId != null) {
            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("ChatId", chatId).putExtra("UserId", userId));
        } else if (userId != null) {
            activity.startActivity(new Intent(activity, ProfileViewActivity.class).putExtra("UserId", userId));
        }
    }
}
