/*
 * Forwards clicks on the avatar to ProfileViewActivity.imgAvatar(). The debounced base class drops
 * clicks arriving in quick succession, so at most one zoom screen opens per tap.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileViewActivity_ViewBinding$ProfileViewAvatarClickListener extends DebouncingOnClickListener {
  public final ProfileViewActivity activity;

  public ProfileViewActivity_ViewBinding$ProfileViewAvatarClickListener(ProfileViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.imgAvatar();
  }
}
