/*
 * Deletes one chat message from its popup menu. After closing the menu, it picks the admin or the
 * ordinary delete endpoint by the stored profile's admin flag and sends the message's id. On a
 * successful answer it passes the activity and the message to ChatActivity.onMessageDeleted. Any
 * failure is dropped quietly.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import android.view.View;

import app.network2.ApiClient;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.api.ApiCalls;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.StatusResponse;
import com.zyyoona7.popup.EasyPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "Delete message" in the user menu. The menu is always dismissed; the delete runs only with a
 * MessageContext. Admins use the admin delete, others their own; the message leaves the list when
 * the server agrees.
 */
public final class DeleteCopyClickListener implements View.OnClickListener {
    public final EasyPopup menu;
    public final IncomingTextMessageViewHolder.MessageContext context;
    public final ChatHistory message;

    public DeleteCopyClickListener(EasyPopup menu, IncomingTextMessageViewHolder.MessageContext context, ChatHistory message) {
        this.menu = menu;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        menu.dismiss();
        if (context == null) {
            return;
        }
        final ChatActivity activity = context.presenter.activity;
        ApiCalls api = ApiClient.INSTANCE.getApiCalls(activity);
        // The role is read from the stored profile at the moment of the tap, not when the listener
        // was built. getProfile's result is used without a null check, so this path expects a
        // saved profile.
        Call<StatusResponse> call = AppPrefs.getProfile(activity).isAdmin()
                ? api.AdminDeleteChatMessage(message.getId())
                : api.DeleteChatMessage(message.getId());
        // The activity and message are captured now, and the callback uses them later, once the
        // server answers.
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // An error status or a network failure changes nothing locally, so the message
                // stays in the list.
                if (response.isSuccessful()) {
                    ChatActivity.onMessageDeleted(activity, message);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
            }
        });
    }
}
