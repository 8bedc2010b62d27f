/*
 * Click listener for selecting a chat room row; like RoomClickListener it dismisses any open popup
 * on the fragment and then calls showChatOptions with the stored room and position.
 */
package app.chat.ui;

import android.view.View;

import com.bs.doostino.app.model.ChatRoom;

import com.zyyoona7.popup.EasyPopup;

public final class RoomSelectClickListener implements View.OnClickListener {
    public final ChatListFragment fragment;
    public final ChatRoom room;
    public final int position;

    public RoomSelectClickListener(ChatListFragment fragment, ChatRoom room, int position) {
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
