/*
 * Binds ProfileViewActivity's toolbar, image views and text views into its package-visible fields
 * by id, checking each view's type. The avatar view is both stored in imgAvatar and kept in
 * avatarView, and it gets a debounced click listener that calls imgAvatar(). A missing id or wrong
 * view type throws IllegalStateException while ButterKnife.bind runs, before onCreate goes on to
 * use the toolbar.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

public class ProfileViewActivity_ViewBinding implements Unbinder {
  public final View avatarView;

  public ProfileViewActivity_ViewBinding(final ProfileViewActivity target, View source) {
    // findRequiredViewAsType does the lookup and the type check in one call, the same as
    // findRequiredView followed by castView on the lines below.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
    target.imgGender = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131362365, "field 'imgGender'"), 2131362365, "field 'imgGender'", ImageView.class);
    View view;
    // The description names both the field and the method, so an error message lists every binding
    // that depends on this id.
    view = butterknife.internal.Utils.findRequiredView(source, 2131362341, "field 'imgAvatar' and method 'imgAvatar'");
    target.imgAvatar = butterknife.internal.Utils.castView(view, 2131362341, "field 'imgAvatar'", ImageView.class);
    this.avatarView = view;
    view.setOnClickListener(new ProfileViewActivity_ViewBinding$ProfileViewAvatarClickListener(target));
    target.txtName = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131363107, "field 'txtName'"), 2131363107, "field 'txtName'", TextView.class);
    target.txtVIP = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131363148, "field 'txtVIP'"), 2131363148, "field 'txtVIP'", TextView.class);
    target.imgVIP = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131362403, "field 'imgVIP'"), 2131362403, "field 'imgVIP'", ImageView.class);
    target.txtCity = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131363063, "field 'txtCity'"), 2131363063, "field 'txtCity'", TextView.class);
    target.txtAge = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131363054, "field 'txtAge'"), 2131363054, "field 'txtAge'", TextView.class);
    target.txtAbout = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131363052, "field 'txtAbout'"), 2131363052, "field 'txtAbout'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
