package app.chat.click;

import android.view.View;

import app.core.ActionHandler;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.viewholder.IncomingVoiceMessageViewHolder;
import com.bs.doostino.app.model.ChatHistory;

import java.io.File;

/**
 * The play button of an incoming voice message: once its file is downloaded, the chat screen's
 * player plays it, or stops it when it is the one playing.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final IncomingVoiceMessageViewHolder holder;
    public final ChatHistory.MessageType messageType;
    public final ChatHistory message;
    public final File file;
    public final int kind;

    public ButtonClickListener(IncomingVoiceMessageViewHolder holder, ChatHistory.MessageType messageType,
                               ChatHistory message, File file, int kind) {
        this.holder = holder;
        this.messageType = messageType;
        this.message = message;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Nothing plays before the download has finished.
        if (!file.exists() || file.length() == 0) {
            return;
        }
        ChatActivity activity = (ChatActivity) holder.itemView.getContext();
        new ActionHandler(activity, kind).playAudio(message, holder.getBindingAdapterPosition(), file.getAbsolutePath());
    }
}
