/*
 * Handles the reply to the request for a chatroom's member list. A successful reply whose
 * operation is "success" has its members appended to the activity's members list, which the
 * adapter also shows. It then toggles the empty view and refreshes the adapter. Any other reply
 * shows the server's error in a toast when a body exists.
 */
package com.bs.doostino.app.activity.admin.chatroomusers;

import android.view.View;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.model.AdminChatroomUserResponse;

import app.ui.listener.ErrorReporter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChatroomUserListCallback implements Callback<AdminChatroomUserResponse> {
    public final ChatroomUsersActivity activity;

    public ChatroomUserListCallback(ChatroomUsersActivity converseActivity) {
        this.activity = converseActivity;
    }

    @Override
    public final void onFailure(Call<AdminChatroomUserResponse> call, Throwable th) {
        // Network or conversion failures are only reported; the list and the empty view stay as
        // they were.
        ErrorReporter.getInstance().report(th);
    }

    @Override
    public final void onResponse(Call<AdminChatroomUserResponse> call, Response<AdminChatroomUserResponse> response) {
        ChatroomUsersActivity chatroomUsersActivity = this.activity;
        ArrayList users = chatroomUsersActivity.members;
        if (!response.isSuccessful() || !response.body().getOperation().equals("success")) {
            if (response.body() != null) {
                AppUiUtils.showToast(chatroomUsersActivity, response.body().getError(), 0);
            }
            return;
        }
        // Members are appended, not replaced, so a second reply adds to the rows already shown.
        users.addAll(response.body().getResult().getMembers());
        chatroomUsersActivity.empty.setVisibility(users.size() != 0 ? View.GONE : View.VISIBLE);
        chatroomUsersActivity.adapter.notifyDataSetChanged();
    }
}
