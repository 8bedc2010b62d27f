package voice;

import android.view.View;

import app.core.ActionHandler;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.viewholder.OutcomingVoiceMessageViewHolder;
import com.bs.doostino.app.model.ChatHistory;

import java.io.File;

/**
 * The play button of the user's own voice message: once its file is at hand, the chat screen's
 * player plays it, or stops it when it is the one playing.
 */
public final class VoiceClickListener implements View.OnClickListener {
    public final OutcomingVoiceMessageViewHolder holder;
    public final ChatHistory.MessageType messageType;
    public final ChatHistory message;
    public final File file;

    public VoiceClickListener(OutcomingVoiceMessageViewHolder holder, ChatHistory.MessageType messageType,
                              ChatHistory message, File file) {
        this.holder = holder;
        this.messageType = messageType;
        this.message = message;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // Nothing plays before the download has finished.
        if (!file.exists() || file.length() == 0) {
            return;
        }
        ChatActivity activity = (ChatActivity) holder.itemView.getContext();
        new ActionHandler(activity, 0).playAudio(message, holder.getBindingAdapterPosition(), file.getAbsolutePath());
    }
}
