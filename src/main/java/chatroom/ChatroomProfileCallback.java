/*
 * Handles the answer to a member-profile request from the chat room members screen. The sheet is
 * built from the body's user and is not kept in any field.
 */
package chatroom;

import android.widget.Toast;

import com.bs.doostino.app.activity.admin.chatroomusers.ChatroomUsersActivity;
import com.bs.doostino.app.model.ProfileResponse;

import app.profile.ProfileBottomSheet;
import app.ui.listener.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the profile sheet of a chat room member once the server sends the profile.
 */
public final class ChatroomProfileCallback implements Callback<ProfileResponse> {
    public final ChatroomUsersActivity activity;

    public ChatroomProfileCallback(ChatroomUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Call<ProfileResponse> call, final Throwable t) {
        // Network failures only go to the error reporter, and the user sees nothing.
        ErrorReporter.getInstance().report(t);
    }

    @Override
    public final void onResponse(final Call<ProfileResponse> call, final Response<ProfileResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            new ProfileBottomSheet(activity, response.body().getUser());
        } else {
            // Reached on an error code or on a success with no body; message() is the HTTP reason
            // phrase and may be empty.
            Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
        }
    }
}
