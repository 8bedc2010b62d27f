package com.bs.doostino.app.activity.profile;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.bs.doostino.app.widgets.NonSwipeableViewPager;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

/**
 * Fills the step activity's toolbar, pager and pager strip fields, and wires the next button to
 * next_button.
 */
public class ProfileStepActivity_ViewBinding implements Unbinder {
  public final View nextButton;

  public ProfileStepActivity_ViewBinding(ProfileStepActivity target, View source) {
    target.toolbar = j2.c_2.c(source, 2131363014, "field 'toolbar'", Toolbar.class);
    target.mPager = j2.c_2.a(j2.c_2.b(2131362686, source, "field 'mPager'"), 2131362686, "field 'mPager'", NonSwipeableViewPager.class);
    target.mStepPagerStrip = j2.c_2.a(j2.c_2.b(2131362886, source, "field 'mStepPagerStrip'"), 2131362886, "field 'mStepPagerStrip'", StepPagerStrip.class);
    View view;
    view = j2.c_2.b(2131362645, source, "method 'next_button'");
    // Only the button is kept here; the other views are stored on the activity itself.
    this.nextButton = view;
    view.setOnClickListener(new ProfileStepActivity_ViewBinding$NextButtonClickListener(target));
  }
}
