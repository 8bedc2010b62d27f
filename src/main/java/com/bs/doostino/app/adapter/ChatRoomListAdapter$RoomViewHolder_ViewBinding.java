/*
 * Fills each bound field of the room row holder by looking a view up by id in the row view and
 * casting it to the field's type. The holder's constructor calls ButterKnife.bind, which finds
 * this class by the holder's binary name plus _ViewBinding, so renaming either class breaks the
 * binding. All lookups run here, so a layout missing any id fails at construction.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class ChatRoomListAdapter$RoomViewHolder_ViewBinding implements Unbinder {
    /**
     * Keeps the avatar view that carries the click listener, apart from the holder's typed avatar
     * field.
     */
    public final View imgAvatarView;

    public ChatRoomListAdapter$RoomViewHolder_ViewBinding(final ChatRoomListAdapter$RoomViewHolder holder, View view) {
        holder.deletedLayout = Utils.findRequiredView(view, R.id.deletedLayout, "field 'deletedLayout'");
        holder.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtStatus = Utils.castView(Utils.findRequiredView(view, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        holder.txtLastMessage = Utils.castView(Utils.findRequiredView(view, R.id.txtLastMessage, "field 'txtLastMessage'"), R.id.txtLastMessage, "field 'txtLastMessage'", androidx.appcompat.widget.AppCompatTextView.class);
        // One lookup serves both the field and the click binding, so the avatar that is shown is
        // also the view that is tapped.
        View clickView = Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
        holder.imgAvatar = Utils.castView(clickView, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.imgAvatarView = clickView;
        // Avatar taps go through a debounced listener to imgAvatar(). It walks up from the
        // avatar's parent and clicks the first ancestor below the row that has a listener. If the
        // avatar's parent is the row itself, the loop ends at once and the row is clicked.
        clickView.setOnClickListener(new RoomViewHolderClickListener(holder));
        holder.txtOnline = Utils.castView(Utils.findRequiredView(view, R.id.txtOnline, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
        holder.txtUnread = Utils.castView(Utils.findRequiredView(view, R.id.txtUnread, "field 'txtUnread'"), R.id.txtUnread, "field 'txtUnread'", TextView.class);
        holder.imgDone = Utils.castView(Utils.findRequiredView(view, R.id.imgDone, "field 'imgDone'"), R.id.imgDone, "field 'imgDone'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
