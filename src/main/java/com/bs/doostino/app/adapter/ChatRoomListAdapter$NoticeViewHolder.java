/*
 * Holds the avatar, name, status and last-message views of one row in a chat room list, assigned
 * by the matching binding class. It declares itself a click listener, but its binding attaches no
 * listener to any view.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class ChatRoomListAdapter$NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(2131362341)
    ImageView imgAvatar;
    @BindView(2131363092)
    androidx.appcompat.widget.AppCompatTextView txtLastMessage;
    @BindView(2131363107)
    TextView txtName;
    @BindView(2131363132)
    TextView txtStatus;

    protected ChatRoomListAdapter$NoticeViewHolder() {
        super((View) null);
    }

    @Override
    public final void onClick(View view) {
        throw null;
    }
}
