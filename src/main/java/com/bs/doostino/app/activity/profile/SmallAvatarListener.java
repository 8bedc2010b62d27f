/*
 * Debounced click listener that forwards each accepted click to ProfileActivity.imgSmallAvatar on
 * the activity given at construction, ignoring the clicked view.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SmallAvatarListener extends DebouncingOnClickListener {

    @Override
    public void doClick(final View view) {
        this.activity.imgSmallAvatar();
    }

    public SmallAvatarListener(final ProfileActivity activity) {
        this.activity = activity;
    }

    public final ProfileActivity activity;

}
