package chatroom;

import com.bs.doostino.app.activity.admin.chatroomusers.ChatroomUsersActivity;

/**
 * Set on the chat room's member list: the screen whose profile requests a tapped row sends.
 */
public final class ChatroomUserClickListener {
    public final ChatroomUsersActivity activity;

    public ChatroomUserClickListener(ChatroomUsersActivity activity) {
        this.activity = activity;
    }
}
