package com.bs.doostino.app.helper;

import android.content.Context;
import android.widget.Toast;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.StatusResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.network2.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The local spam list: senders the user reported in a chat room or whose messages the user hid.
 * It is kept as JSON in the default preferences under "spam_list"; chat rooms leave out the
 * messages of everyone on it.
 */
public final class SpamHelper {
    private static final String KEY = "spam_list";

    private SpamHelper() {
    }

    /**
     * The stored senders, newest last; an empty list when nothing is stored.
     */
    public static List<ChatHistory.Sender> getSpamList() {
        String json = AppPrefs.getStringPref(KEY);
        if (json == null || json.isEmpty()) return new ArrayList<>();
        List<ChatHistory.Sender> list = new Gson().fromJson(json, new TypeToken<ArrayList<ChatHistory.Sender>>() {
        }.getType());
        return list != null ? list : new ArrayList<ChatHistory.Sender>();
    }

    public static boolean isSpammer(String senderId) {
        if (senderId == null) return false;
        for (ChatHistory.Sender sender : getSpamList()) {
            if (senderId.equals(sender.getSenderId())) return true;
        }
        return false;
    }

    /**
     * Adds the sender once; a sender already on the list keeps its first date.
     */
    public static void addSpammer(Context context, ChatHistory.Sender sender) {
        if (sender == null || isSpammer(sender.getSenderId())) return;
        List<ChatHistory.Sender> list = getSpamList();
        sender.setAddedDate(System.currentTimeMillis());
        list.add(sender);
        save(context, list);
    }

    public static void removeSpammer(Context context, ChatHistory.Sender sender) {
        List<ChatHistory.Sender> list = getSpamList();
        List<ChatHistory.Sender> kept = new ArrayList<>();
        for (ChatHistory.Sender item : list) {
            if (item.getSenderId() == null || !item.getSenderId().equals(sender.getSenderId())) kept.add(item);
        }
        save(context, kept);
    }

    /**
     * A message of the sender was reported: the sender goes on the list and the room drops the
     * sender's messages.
     */
    public static void onUserReported(ChatActivity activity, ChatHistory.Sender sender) {
        addSpammer(activity, sender);
        activity.removeSenderMessages(sender.getSenderId());
    }

    /**
     * "Spam" from a message menu: the sender is reported to the server as a spammer, put on the
     * list, and the room drops the sender's messages.
     */
    public static void spamUserAPI(final ChatActivity activity, ChatHistory.Sender sender) {
        ApiClient.INSTANCE.getApiCalls(activity).userReport(sender.getSenderId(), "spam").enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
            }
        });
        onUserReported(activity, sender);
        AppUiUtils.showToast(activity, sender.getName() + " به لیست اسپمرها اضافه شد", Toast.LENGTH_SHORT);
    }

    private static void save(Context context, List<ChatHistory.Sender> list) {
        AppPrefs.putStringPref(context, KEY, new Gson().toJson(list));
    }
}
