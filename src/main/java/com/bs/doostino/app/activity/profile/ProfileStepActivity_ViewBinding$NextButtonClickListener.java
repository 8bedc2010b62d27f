package com.bs.doostino.app.activity.profile;

import android.view.View;

import j2.b_2;

/**
 * Forwards a click on the bound view to ProfileStepActivity.next_button().
 */
public final class ProfileStepActivity_ViewBinding$NextButtonClickListener extends b_2 {
  public final ProfileStepActivity activity;

  public ProfileStepActivity_ViewBinding$NextButtonClickListener(ProfileStepActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.next_button();
  }
}
