package chatroom;

import com.bs.doostino.app.activity.admin.chatroomusers.ChatroomUsersActivity;

/**
 * Ties a chat room's member list to its screen: the adapter's row and avatar taps read activity
 * to send the profile request from it.
 */
public final class ChatroomUserClickListener {
    public final ChatroomUsersActivity activity;

    public ChatroomUserClickListener(ChatroomUsersActivity activity) {
        this.activity = activity;
    }
}
