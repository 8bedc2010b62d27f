package com.bs.doostino.app.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

/**
 * Binds the profile display fields on the target and wires the avatar image to the activity's
 * imgAvatar handler.
 */
public class ProfileViewActivity_ViewBinding implements Unbinder {
  public final View avatarView;

  public ProfileViewActivity_ViewBinding(final ProfileViewActivity target, View source) {
    target.toolbar = j2.c_2.c(source, 2131363014, "field 'toolbar'", Toolbar.class);
    target.imgGender = j2.c_2.a(j2.c_2.b(2131362365, source, "field 'imgGender'"), 2131362365, "field 'imgGender'", ImageView.class);
    View view;
    // The avatar view is looked up once and serves both as the bound ImageView field and as the
    // click target.
    view = j2.c_2.b(2131362341, source, "field 'imgAvatar' and method 'imgAvatar'");
    target.imgAvatar = j2.c_2.a(view, 2131362341, "field 'imgAvatar'", ImageView.class);
    this.avatarView = view;
    view.setOnClickListener(new ProfileViewActivity_ViewBinding$ProfileViewAvatarClickListener(target));
    target.txtName = j2.c_2.a(j2.c_2.b(2131363107, source, "field 'txtName'"), 2131363107, "field 'txtName'", TextView.class);
    target.txtVIP = j2.c_2.a(j2.c_2.b(2131363148, source, "field 'txtVIP'"), 2131363148, "field 'txtVIP'", TextView.class);
    target.imgVIP = j2.c_2.a(j2.c_2.b(2131362403, source, "field 'imgVIP'"), 2131362403, "field 'imgVIP'", ImageView.class);
    target.txtCity = j2.c_2.a(j2.c_2.b(2131363063, source, "field 'txtCity'"), 2131363063, "field 'txtCity'", TextView.class);
    target.txtAge = j2.c_2.a(j2.c_2.b(2131363054, source, "field 'txtAge'"), 2131363054, "field 'txtAge'", TextView.class);
    target.txtAbout = j2.c_2.a(j2.c_2.b(2131363052, source, "field 'txtAbout'"), 2131363052, "field 'txtAbout'", TextView.class);
  }
}
