/*
 * Menu item handler that deletes an incoming image message through the server. Each click closes
 * the popup first. When a chat screen is bound, it picks the admin or regular delete endpoint from
 * the stored profile and enqueues the call. The anonymous callback removes the row through
 * ChatActivity.onMessageDeleted on an HTTP success, and logs and shows a toast when the call
 * itself fails.
 */
package app.chat.click;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.activity.chat.ChatActivity;
import app.network2.ApiClient;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.StatusResponse;
import com.zyyoona7.popup.EasyPopup;

import app.chat.listener.ChatMessageListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "delete message" item of an incoming image's menu: closes the menu and asks the server to
 * delete the message (an admin deletes it for everyone); the row goes once the server agrees.
 */
public final class ImageMenuClickListener implements View.OnClickListener {

    public final EasyPopup menu;
    /**
     * Null when no chat screen is bound to the rows; then a click only closes the menu.
     */
    public final ChatMessageListener listener;
    public final ChatHistory message;

    public ImageMenuClickListener(EasyPopup menu, ChatMessageListener listener, ChatHistory message) {
        this.menu = menu;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        menu.dismiss();
        if (listener == null) {
            return;
        }
        // Captured as final so the asynchronous callback can still reach the screen after onClick
        // has returned.
        final ChatActivity activity = listener.activity;
        // Admin status is read from the stored profile at click time. Both endpoints take only the
        // message id.
        Call<StatusResponse> call = AppPrefs.getProfile(activity).isAdmin()
                ? ApiClient.getApiCalls(activity).AdminDeleteChatMessage(message.getId())
                : ApiClient.getApiCalls(activity).DeleteChatMessage(message.getId());
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // A non-2xx answer does nothing: the row stays and no toast is shown.
                if (response.isSuccessful()) {
                    ChatActivity.onMessageDeleted(activity, message);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                Log.w("ImageMenuClickListener", "Deleting chat message failed", t);
                Toast.makeText(activity, activity.getString(com.bs.doostino.app.R.string.failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
