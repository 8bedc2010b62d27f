package com.bs.doostino.app.adapter;

import android.view.View;

import j2.b_2;

// Forwards avatar clicks to the group view holder.
public final class GroupViewHolderClickListener extends b_2 {
    public final ChatRoomListAdapter$GroupViewHolder target;

    public GroupViewHolderClickListener(ChatRoomListAdapter$GroupViewHolder targetClass) {
        this.target = targetClass;
    }

    @Override
    public final void a(View view) {
        // The clicked view is ignored, and the target holder alone decides what an avatar click
        // does.
        target.imgAvatar();
    }
}
