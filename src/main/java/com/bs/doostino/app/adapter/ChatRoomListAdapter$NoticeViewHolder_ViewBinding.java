/*
 * Looks up the four views of a row by id and stores each in the holder, cast to the field's type.
 * Unlike the room and group bindings, this one attaches no click listener to the avatar, so a tap
 * on it calls nothing through this class.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class ChatRoomListAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
    public ChatRoomListAdapter$NoticeViewHolder_ViewBinding(ChatRoomListAdapter$NoticeViewHolder holder, View view) {
        // findRequiredViewAsType looks up and casts in one call; the lines below do the same in
        // two steps, and fail in the same way on a missing or mistyped view.
        holder.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtStatus = Utils.castView(Utils.findRequiredView(view, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        holder.txtLastMessage = Utils.castView(Utils.findRequiredView(view, R.id.txtLastMessage, "field 'txtLastMessage'"), R.id.txtLastMessage, "field 'txtLastMessage'", androidx.appcompat.widget.AppCompatTextView.class);
        holder.imgAvatar = Utils.castView(Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar'"), R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
