/*
 * Handles the tap on the delete-chat entry of a message's popup menu. It closes the menu and asks
 * the server, through the shared ApiClient, to delete the history of the message's room. When the
 * message has no room id, it uses the activity's current chat instead. After a successful answer
 * it has the activity reload the chat.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import app.network2.ApiClient;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.StatusResponse;
import com.zyyoona7.popup.EasyPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admin-only "delete chat" in the user menu: clears the messages of the room the message is in and
 * reloads the chat when the server agrees. The menu is always dismissed.
 */
public final class ChatDeleteClickListener implements View.OnClickListener {
    public final EasyPopup menu;
    public final IncomingTextMessageViewHolder.MessageContext context;
    public final ChatHistory message;

    public ChatDeleteClickListener(EasyPopup menu, IncomingTextMessageViewHolder.MessageContext context, ChatHistory message) {
        this.menu = menu;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the null check, so the menu closes even when there is no context to act
        // on.
        menu.dismiss();
        if (context == null) {
            return;
        }
        final ChatActivity activity = context.presenter.activity;
        // A null room id falls back to the chat id the activity holds.
        String chatId = message.getRoomId() != null ? message.getRoomId() : activity.getChatId();
        ApiClient.INSTANCE.getApiCalls(activity).DeleteChatHistory(chatId).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // Only a successful status reloads. An error status or a network failure
                // (onFailure) leaves the chat as it was, with nothing shown to the user.
                if (response.isSuccessful()) {
                    activity.reloadChat();
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
            }
        });
    }
}
