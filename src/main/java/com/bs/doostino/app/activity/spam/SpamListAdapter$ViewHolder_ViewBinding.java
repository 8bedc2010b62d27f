/*
 * Fills the row holder's seven view fields from an inflated row and makes the avatar image a click
 * target that calls the holder's imgAvatar through ImgAvatarClickListener. Each required lookup
 * throws if its id is missing, and castView checks the expected widget type. unbind clears the
 * fields and the avatar's listener.
 */
package com.bs.doostino.app.activity.spam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

import butterknife.internal.Utils;

public class SpamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public final View imgAvatarView;

  public SpamListAdapter$ViewHolder_ViewBinding(SpamListAdapter.ViewHolder viewHolder, View view) {
    viewHolder.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
    viewHolder.txtStatus = Utils.castView(Utils.findRequiredView(view, R.id.txtStatus, "field 'txtStatus'"), R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // The avatar is both a field and the click target, so it is looked up once and kept in
    // imgAvatarView for unbind to detach the listener.
    View avatar = Utils.findRequiredView(view, R.id.imgAvatar, "field 'imgAvatar' and method 'imgAvatar'");
    viewHolder.imgAvatar = Utils.castView(avatar, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = avatar;
    imgAvatarView.setOnClickListener(new ImgAvatarClickListener(viewHolder));
    viewHolder.txtOnline = Utils.castView(Utils.findRequiredView(view, R.id.txtOnline, "field 'txtOnline'"), R.id.txtOnline, "field 'txtOnline'", TextView.class);
    viewHolder.imgBlock = Utils.castView(Utils.findRequiredView(view, R.id.imgBlock, "field 'imgBlock'"), R.id.imgBlock, "field 'imgBlock'", ImageView.class);
    viewHolder.btnMessage = Utils.castView(Utils.findRequiredView(view, R.id.btnMessage, "field 'btnMessage'"), R.id.btnMessage, "field 'btnMessage'", Button.class);
    viewHolder.blurview = Utils.castView(Utils.findRequiredView(view, R.id.blurview, "field 'blurview'"), R.id.blurview, "field 'blurview'", RealtimeBlurView.class);
  // target is set only after every lookup has succeeded, and unbind needs it to be non-null.
  this.target = viewHolder;
  }

  private SpamListAdapter.ViewHolder target;

  @Override
  public void unbind() {
    SpamListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtName = null;
    target.txtStatus = null;
    target.imgAvatar = null;
    target.txtOnline = null;
    target.imgBlock = null;
    target.btnMessage = null;
    target.blurview = null;
    imgAvatarView.setOnClickListener(null);
  }
}
