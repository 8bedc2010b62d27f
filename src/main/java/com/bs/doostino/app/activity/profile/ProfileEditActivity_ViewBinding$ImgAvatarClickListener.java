package com.bs.doostino.app.activity.profile;

import android.view.View;

import j2.b_2;

/**
 * Forwards a click on the bound view to ProfileEditActivity.imgAvatar().
 */
public final class ProfileEditActivity_ViewBinding$ImgAvatarClickListener extends b_2 {
  public final ProfileEditActivity activity;

  public ProfileEditActivity_ViewBinding$ImgAvatarClickListener(ProfileEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.imgAvatar();
  }
}
