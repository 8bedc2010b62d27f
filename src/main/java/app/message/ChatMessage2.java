package app.message;

import com.bs.doostino.app.model.SenderInfo;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.HashMap;
import java.util.List;

/**
 * A chat message as the chat screens show and act on it: ChatKit's message with the app's
 * reactions, reply and avatar flags, and an editable text.
 */
public interface ChatMessage2 extends IMessage {
    @Override
    SenderInfo getUser();

    /** The current user's reaction, as the number's string, or null when there is none. */
    String getMyReaction();

    /** One "reaction,avatar" entry per user who reacted. */
    List<String> getReactionUsers();

    /** Reaction number to how many users gave it. */
    HashMap<Integer, Integer> getReactions();

    void setReactions(HashMap<Integer, Integer> reactions);

    /** The sender of the message this one replies to, or null when it is no reply. */
    String getReplySenderId();

    /** True when the avatar is left out, as for consecutive messages of one sender. */
    boolean isHiddenAvatar();

    void setText(String text);
}
