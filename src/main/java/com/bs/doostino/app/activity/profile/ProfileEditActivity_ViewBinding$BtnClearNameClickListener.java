/*
 * Forwards clicks to ProfileEditActivity.btnClearName(). Extending DebouncingOnClickListener means
 * clicks arriving in quick succession are dropped, so one tap runs the handler once.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileEditActivity_ViewBinding$BtnClearNameClickListener extends DebouncingOnClickListener {
  public final ProfileEditActivity activity;

  public ProfileEditActivity_ViewBinding$BtnClearNameClickListener(ProfileEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.btnClearName();
  }
}
