package com.bs.doostino.app.activity.admin.chatroomusers;

import android.view.View;

import j2.b_2;

/**
 * Forwards a click on the avatar view to the holder's imgAvatar().
 */
public final class AvatarClickListener extends b_2 {
    public final ChatroomUserListAdapter.ViewHolder holder;

    public AvatarClickListener(ChatroomUserListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(View v) {
        this.holder.imgAvatar();
    }
}
