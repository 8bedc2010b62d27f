/*
 * Holds the views of one chat room list row, all assigned by the matching binding class from the
 * row's layout. Taps on the avatar reach imgAvatar() through a GroupViewHolderClickListener, which
 * the binding attaches to that view. The holder also declares itself a click and long-click
 * listener for the row.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

public class ChatRoomListAdapter$GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    @BindView(2131362142)
    View deletedLayout;
    @BindView(2131362341)
    ImageView imgAvatar;
    @BindView(2131362356)
    ImageView imgDone;
    @BindView(2131363092)
    androidx.appcompat.widget.AppCompatTextView txtLastMessage;
    @BindView(2131363107)
    TextView txtName;
    @BindView(2131363111)
    TextView txtOnline;
    @BindView(2131363132)
    TextView txtStatus;
    @BindView(2131363145)
    TextView txtUnread;

    protected ChatRoomListAdapter$GroupViewHolder() {
        super((View) null);
    }

    /**
     * The annotation id equals the avatar field's id, which is why the binding wires avatar taps
     * to this method.
     */
    @OnClick({2131362341})
    public void imgAvatar() {
        throw null;
    }

    @Override
    public final void onClick(View view) {
        throw null;
    }

    @Override
    public final boolean onLongClick(View view) {
        throw null;
    }
}
