/*
 * Passes every touch event on the about field to ProfileEditActivity.editAbout and returns its
 * result. That method therefore decides whether the view's own touch handling still runs.
 */
package com.bs.doostino.app.activity.profile;

import android.view.MotionEvent;
import android.view.View;

public final class ProfileEditActivity_ViewBinding$EditAboutTouchListener implements
    View.OnTouchListener {
  public final ProfileEditActivity activity;

  public ProfileEditActivity_ViewBinding$EditAboutTouchListener(ProfileEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    return activity.editAbout(view, event);
  }
}
