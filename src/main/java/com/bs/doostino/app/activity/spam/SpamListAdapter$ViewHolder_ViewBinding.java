package com.bs.doostino.app.activity.spam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

import binding.ItemHolder;

/**
 * Binds the row fields of SpamListAdapter.ViewHolder. Only the avatar gets its click listener
 * here; the whole row's listener is set by the holder itself.
 */
public class SpamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public final View imgAvatarView;

  public SpamListAdapter$ViewHolder_ViewBinding(SpamListAdapter.ViewHolder viewHolder, View view) {
    viewHolder.txtName = ItemHolder.findViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
    viewHolder.txtStatus = ItemHolder.castView(ItemHolder.findView(R.id.txtStatus, view, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // One lookup serves both the imgAvatar field and its click handler, so the bound field and the
    // clickable view are the same object.
    View avatar = ItemHolder.findView(R.id.imgAvatar, view, "field 'imgAvatar' and method 'imgAvatar'");
    viewHolder.imgAvatar = ItemHolder.castView(avatar, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = avatar;
    imgAvatarView.setOnClickListener(new ImgAvatarClickListener(viewHolder));
    viewHolder.txtOnline = ItemHolder.castView(ItemHolder.findView(R.id.txtOnline, view, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
    viewHolder.imgBlock = ItemHolder.castView(ItemHolder.findView(R.id.imgBlock, view, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
    viewHolder.btnMessage = ItemHolder.castView(ItemHolder.findView(R.id.btnMessage, view, "field 'btnMessage'"), R.id.btnMessage, "field 'btnMessage'", Button.class);
    viewHolder.blurview = ItemHolder.castView(ItemHolder.findView(R.id.blurview, view, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
  }
}
