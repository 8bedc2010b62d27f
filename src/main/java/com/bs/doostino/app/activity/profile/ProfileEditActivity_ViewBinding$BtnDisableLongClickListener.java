/*
 * Forwards long presses to ProfileEditActivity.btnDisableLong() and returns true. The press
 * therefore counts as consumed, and no click follows it.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

public final class ProfileEditActivity_ViewBinding$BtnDisableLongClickListener implements
    View.OnLongClickListener {
  public final ProfileEditActivity activity;

  public ProfileEditActivity_ViewBinding$BtnDisableLongClickListener(ProfileEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View view) {
    activity.btnDisableLong();
    return true;
  }
}
