/*
 * Binds the step screen's views straight into ProfileStepActivity's fields: the toolbar, the
 * NonSwipeableViewPager mPager and the StepPagerStrip. The next button gets a debounced click
 * listener that calls next_button. The callbacks in this package dereference mPager, so this
 * binding has to have run before any of their replies arrive.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.bs.doostino.app.widgets.NonSwipeableViewPager;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

public class ProfileStepActivity_ViewBinding implements Unbinder {
  public final View nextButton;

  public ProfileStepActivity_ViewBinding(ProfileStepActivity target, View source) {
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
    // castView throws IllegalStateException naming the field if the view found for this id is not
    // a NonSwipeableViewPager.
    target.mPager = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131362686, "field 'mPager'"), 2131362686, "field 'mPager'", NonSwipeableViewPager.class);
    target.mStepPagerStrip = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, 2131362886, "field 'mStepPagerStrip'"), 2131362886, "field 'mStepPagerStrip'", StepPagerStrip.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, 2131362645, "method 'next_button'");
    this.nextButton = view;
    view.setOnClickListener(new ProfileStepActivity_ViewBinding$NextButtonClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
