/*
 * Forwards a debounced tap on a chatroom user's avatar to the holder's imgAvatar method, which
 * sends the profile request for that row.
 */
package com.bs.doostino.app.activity.admin.chatroomusers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AvatarClickListener extends DebouncingOnClickListener {
    public final ChatroomUserListAdapter.ViewHolder holder;

    public AvatarClickListener(ChatroomUserListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View v) {
        this.holder.imgAvatar();
    }
}
