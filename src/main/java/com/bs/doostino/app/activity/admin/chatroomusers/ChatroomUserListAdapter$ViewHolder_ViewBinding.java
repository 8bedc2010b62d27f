/*
 * Binds each widget of a chatroom user row to the matching field of
 * ChatroomUserListAdapter.ViewHolder. It uses ButterKnife's required lookups, which throw when an
 * id is missing or the view has a different type. The avatar view is looked up once and cast into
 * the holder. It is kept in avatarView and given an AvatarClickListener, so a tap reaches the
 * holder's imgAvatar method.
 */
package com.bs.doostino.app.activity.admin.chatroomusers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

import butterknife.internal.Utils;

public class ChatroomUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public final View avatarView;

    public ChatroomUserListAdapter$ViewHolder_ViewBinding(ChatroomUserListAdapter.ViewHolder holder, View view) {
        holder.txtName = (TextView) Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
        holder.txtStatus = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_status, "field 'txtStatus'"), R.id.txt_status, "field 'txtStatus'", TextView.class);
        // The lookup message names both a field and a click method because this one view fills
        // both roles.
        View view2 = Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
        holder.imgAvatar = (ImageView) Utils.castView(view2, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        avatarView = view2;
        // The listener keeps the holder rather than a position, so each tap uses the row's
        // position at click time.
        view2.setOnClickListener(new AvatarClickListener(holder));
        holder.txtOnline = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_online, "field 'txtOnline'"), R.id.txt_online, "field 'txtOnline'", TextView.class);
        holder.imgBlock = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imgBlock, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
        holder.btnMessage = (Button) Utils.castView(Utils.findRequiredView(view, R.id.btnMessage, "field 'btnMessage'"), R.id.btnMessage, "field 'btnMessage'", Button.class);
        holder.blurview = (RealtimeBlurView) Utils.castView(Utils.findRequiredView(view, R.id.blurview, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
    }

    @Override
    public void unbind() {
    }
}
