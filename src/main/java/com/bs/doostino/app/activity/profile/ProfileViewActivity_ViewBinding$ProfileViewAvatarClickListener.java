package com.bs.doostino.app.activity.profile;

import android.view.View;

import j2.b_2;

/**
 * Forwards a click on the avatar to ProfileViewActivity.imgAvatar().
 */
public final class ProfileViewActivity_ViewBinding$ProfileViewAvatarClickListener extends b_2 {
  public final ProfileViewActivity activity;

  public ProfileViewActivity_ViewBinding$ProfileViewAvatarClickListener(ProfileViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.imgAvatar();
  }
}
