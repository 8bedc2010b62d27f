package com.bs.doostino.app.activity.profile;

import android.view.View;

import j2.b_2;

/**
 * Forwards a click on the bound view to ProfileEditActivity.imgWizard().
 */
public final class ProfileEditActivity_ViewBinding$ImgWizardClickListener extends b_2 {
  public final ProfileEditActivity activity;

  public ProfileEditActivity_ViewBinding$ImgWizardClickListener(ProfileEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.imgWizard();
  }
}
