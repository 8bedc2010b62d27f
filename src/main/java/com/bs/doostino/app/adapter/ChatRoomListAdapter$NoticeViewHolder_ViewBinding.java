package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

public class ChatRoomListAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
    /**
     * Binds only the four display fields and attaches no click listener, so row clicks need the
     * holder to be set as listener elsewhere.
     */
    public ChatRoomListAdapter$NoticeViewHolder_ViewBinding(ChatRoomListAdapter$NoticeViewHolder holder, View view) {
        holder.txtName = c_2.c(view, R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtStatus = c_2.a(c_2.b(R.id.txtStatus, view, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        holder.txtLastMessage = c_2.a(c_2.b(R.id.txtLastMessage, view, "field 'txtLastMessage'"), R.id.txtLastMessage, "field 'txtLastMessage'", androidx.appcompat.widget.AppCompatTextView.class);
        holder.imgAvatar = c_2.a(c_2.b(R.id.imgAvatar, view, "field 'imgAvatar'"), R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    }
}
