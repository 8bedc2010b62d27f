package app.chat.click;

import android.view.View;

import app.chat.listener.ChatMessageListener;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatHistory;

/**
 * A tap on one of the user's own messages opens that message's actions on the chat screen.
 */
public final class MessageMenuClickListener implements View.OnClickListener {
    public final ChatMessageListener listener;
    public final ChatHistory message;

    public MessageMenuClickListener(ChatMessageListener listener, ChatHistory message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // Without a chat screen bound to the rows the tap does nothing.
        if (listener != null) {
            ChatActivity.showMessageActions(listener.activity, message);
        }
    }
}
