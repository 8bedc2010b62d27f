/*
 * Turns a debounced click on a room row's avatar into a call to the holder's imgAvatar(), which
 * passes the tap on to a listening ancestor or the row.
 */
package com.bs.doostino.app.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards avatar clicks to the room view holder.
public final class RoomViewHolderClickListener extends DebouncingOnClickListener {
    public final ChatRoomListAdapter$RoomViewHolder target;

    public RoomViewHolderClickListener(ChatRoomListAdapter$RoomViewHolder targetClass) {
        this.target = targetClass;
    }

    @Override
    public final void doClick(View view) {
        target.imgAvatar();
    }
}
