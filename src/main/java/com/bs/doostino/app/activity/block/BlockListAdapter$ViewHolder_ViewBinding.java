package com.bs.doostino.app.activity.block;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

import j2.c_2;

/**
 * Fills the holder's view fields from the row view and wires the avatar and message-button clicks.
 */
public class BlockListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public final View imgAvatarView;
    public final View btnMessageView;

    /**
     * Every field is looked up by id inside the given row view. It must run before the holder's
     * fields are read.
     */
    public BlockListAdapter$ViewHolder_ViewBinding(BlockListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.txtName = c_2.c(view, R.id.txtName, "field 'txtName'", TextView.class);
        viewHolder.txtStatus = c_2.a(c_2.b(R.id.txtStatus, view, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        View avatarView = c_2.b(R.id.imgAvatar, view, "field 'imgAvatar' and method 'imgAvatar'");
        viewHolder.imgAvatar = c_2.a(avatarView, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        // The avatar and button views are kept in fields alongside the listeners set on them.
        this.imgAvatarView = avatarView;
        // The avatar's click listener calls back into this holder, not into the adapter.
        avatarView.setOnClickListener(new BlockListAdapter$ViewHolder_ViewBinding$ImgAvatarClickListener(viewHolder));
        viewHolder.txtOnline = c_2.a(c_2.b(R.id.txtOnline, view, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
        viewHolder.imgBlock = c_2.a(c_2.b(R.id.imgBlock, view, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
        View messageView = c_2.b(R.id.btnMessage, view, "field 'btnMessage' and method 'btnMessage'");
        viewHolder.btnMessage = c_2.a(messageView, R.id.btnMessage, "field 'btnMessage'", Button.class);
        this.btnMessageView = messageView;
        // The message button's listener also targets this holder, so each row handles its own
        // button.
        messageView.setOnClickListener(new BlockListAdapter$ViewHolder_ViewBinding$BtnMessageClickListener(viewHolder));
        viewHolder.blurview = c_2.a(c_2.b(R.id.blurview, view, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
    }
}
