package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

public class ChatRoomListAdapter$RoomViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so the binding still holds the view it attached the avatar listener to.
     */
    public final View imgAvatarView;

    public ChatRoomListAdapter$RoomViewHolder_ViewBinding(final ChatRoomListAdapter$RoomViewHolder holder, View view) {
        holder.deletedLayout = c_2.b(R.id.deletedLayout, view, "field 'deletedLayout'");
        holder.txtName = c_2.a(c_2.b(R.id.txtName, view, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtStatus = c_2.a(c_2.b(R.id.txtStatus, view, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        holder.txtLastMessage = c_2.a(c_2.b(R.id.txtLastMessage, view, "field 'txtLastMessage'"), R.id.txtLastMessage, "field 'txtLastMessage'", androidx.appcompat.widget.AppCompatTextView.class);
        // This one avatar view is reused for the field, the kept reference and the listener, so
        // all three refer to the same view.
        View clickView = c_2.b(R.id.imgAvatar, view, "field 'imgAvatar' and method 'imgAvatar'");
        holder.imgAvatar = c_2.a(clickView, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.imgAvatarView = clickView;
        // A new listener per holder, so each avatar click reaches the holder this binding filled.
        clickView.setOnClickListener(new RoomViewHolderClickListener(holder));
        holder.txtOnline = c_2.a(c_2.b(R.id.txtOnline, view, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
        holder.txtUnread = c_2.a(c_2.b(R.id.txtUnread, view, "field 'txtUnread'"), R.id.txtUnread, "field 'txtUnread'", TextView.class);
        holder.imgDone = c_2.a(c_2.b(R.id.imgDone, view, "field 'imgDone'"), R.id.imgDone, "field 'imgDone'", ImageView.class);
    }
}
