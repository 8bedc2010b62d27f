/*
 * Click listener bound to one chat room row: it closes the fragment's popup if one is open, then
 * opens the chat options for the stored room and its list position.
 */
package app.chat.ui;

import android.view.View;

import com.bs.doostino.app.model.ChatRoom;

import com.zyyoona7.popup.EasyPopup;

public final class RoomClickListener implements View.OnClickListener {
    public final ChatListFragment fragment;
    public final ChatRoom room;
    public final int position;

    public RoomClickListener(ChatListFragment fragment, ChatRoom room, int position) {
        this.fragment = fragment;
        this.room = room;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ChatListFragment fragment = this.fragment;
        EasyPopup dialog = fragment.getPopup();
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.showChatOptions(room, position);
    }
}
