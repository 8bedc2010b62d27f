package app.chat.voice;

import android.view.View;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.viewholder.IncomingVoiceMessageViewHolder;
import com.bs.doostino.app.model.ChatHistory;

/**
 * A tap on the content of an incoming voice message: the chat screen handles it as any tap on that
 * message (it scrolls to the message it replies to).
 */
public final class VoiceContentClickListener implements View.OnClickListener {
    public final IncomingVoiceMessageViewHolder holder;
    public final int kind;
    public final ChatHistory message;

    public VoiceContentClickListener(IncomingVoiceMessageViewHolder holder, int kind, ChatHistory message) {
        this.holder = holder;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity.handleMessageClick((ChatActivity) holder.itemView.getContext(), message);
    }
}
