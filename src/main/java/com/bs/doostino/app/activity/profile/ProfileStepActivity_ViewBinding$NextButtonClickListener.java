/*
 * Forwards clicks to ProfileStepActivity.next_button(). Extending DebouncingOnClickListener means
 * clicks arriving in quick succession are dropped, so one tap advances once.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileStepActivity_ViewBinding$NextButtonClickListener extends DebouncingOnClickListener {
  public final ProfileStepActivity activity;

  public ProfileStepActivity_ViewBinding$NextButtonClickListener(ProfileStepActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.next_button();
  }
}
