/*
 * Fills the seven view fields of a block-list ViewHolder from its row view and connects the avatar
 * and message views to the holder's click methods. Each lookup goes through butterknife's Utils,
 * which throws an IllegalStateException quoting the description string when an id is missing or
 * the view has the wrong type. The row layout must therefore hold all seven ids with matching
 * widget types. The avatar and message views are also kept in this binding's own fields.
 */
package com.bs.doostino.app.activity.block;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

import butterknife.internal.Utils;

public class BlockListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public final View imgAvatarView;
    public final View btnMessageView;

    public BlockListAdapter$ViewHolder_ViewBinding(BlockListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
        viewHolder.txtStatus = Utils.castView(Utils.findRequiredView(view, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
        // The avatar view is looked up once and used twice: it is cast into the holder's field,
        // then given the listener that calls ViewHolder.imgAvatar; the message view below follows
        // the same pattern.
        View avatarView = Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
        viewHolder.imgAvatar = Utils.castView(avatarView, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.imgAvatarView = avatarView;
        avatarView.setOnClickListener(new BlockListAdapter$ViewHolder_ViewBinding$ImgAvatarClickListener(viewHolder));
        viewHolder.txtOnline = Utils.castView(Utils.findRequiredView(view, R.id.txtOnline, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
        viewHolder.imgBlock = Utils.castView(Utils.findRequiredView(view, R.id.imgBlock, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
        View messageView = Utils.findRequiredView(view, R.id.btnMessage, "field 'btnMessage' and method 'btnMessage'");
        viewHolder.btnMessage = Utils.castView(messageView, R.id.btnMessage, "field 'btnMessage'", Button.class);
        this.btnMessageView = messageView;
        messageView.setOnClickListener(new BlockListAdapter$ViewHolder_ViewBinding$BtnMessageClickListener(viewHolder));
        viewHolder.blurview = Utils.castView(Utils.findRequiredView(view, R.id.blurview, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
    }

    @Override
    public void unbind() {
    }
}
