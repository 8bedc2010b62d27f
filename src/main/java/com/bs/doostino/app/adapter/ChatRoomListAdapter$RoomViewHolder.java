package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatRoom;
import com.bs.doostino.app.model.Member;

import app.ui3.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Row holder for a chat room. It mirrors the group holder field for field, and its binding wires
 * only the avatar to a click handler.
 */
public class ChatRoomListAdapter$RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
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

    protected ChatRoomListAdapter$RoomViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the room: a private room its first member (name, avatar, online state) and the date,
     * a group its topic, avatar and member count; the last message, the unread count (the
     * server's and the socket's) and the deleted badge.
     */
    public void bind(ChatRoom room) {
        String server = AppPrefs.getStringPref("server");
        int radius = AppUiUtils.dpToPx(itemView.getContext(), 50);
        Member member = room.getMembers() == null || room.getMembers().isEmpty() ? null : room.getMembers().get(0);
        String picture;
        if ("group".equals(room.getType()) || member == null) {
            txtName.setText(room.getTopic());
            // A group shows its member count where a private room shows the date.
            txtStatus.setText(room.getCountMember() + " \u0639\u0636\u0648");
            txtOnline.setVisibility(View.GONE);
            picture = room.getAvatar();
        } else {
            txtName.setText(member.getName());
            // The day of the date: "2024/05/01 10:00:00" shows as "2024/05/01".
            txtStatus.setText(room.getRegDate() == null ? "" : room.getRegDate().split("[T ]")[0]);
            boolean online = member.getOnline() != null && member.getOnline().isStatus();
            txtOnline.setVisibility(online ? View.VISIBLE : View.GONE);
            picture = member.getPicture();
        }
        if (picture == null || picture.isEmpty()) imgAvatar.setImageResource(R.drawable.avatar_placeholder);
        else ImageLoader.loadImage(server + picture, imgAvatar, radius);
        Object message = room.getMessage() == null ? null : room.getMessage().getMessage();
        txtLastMessage.setText(message instanceof String ? (String) message : "");
        int count = room.getUnreadCount() + room.getSocketUnreadCount();
        txtUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        txtUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        deletedLayout.setVisibility(room.isDeleted() ? View.VISIBLE : View.GONE);
    }

    /**
     * A tap on the avatar goes to the nearest view around it that a list listens to (a list that
     * opens a profile from the avatar), or else to the row.
     */
    @OnClick({2131362341})
    public void imgAvatar() {
        for (View view = (View) imgAvatar.getParent(); view != itemView; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        itemView.performClick();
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
