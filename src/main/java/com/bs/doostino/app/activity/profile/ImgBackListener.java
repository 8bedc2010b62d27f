/*
 * Debounced click listener that forwards each accepted click to ProfileActivity.imgBack on the
 * activity given at construction, ignoring the view.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgBackListener extends DebouncingOnClickListener {

    @Override
    public void doClick(final View view) {
        this.activity.imgBack();
    }

    public ImgBackListener(final ProfileActivity activity) {
        this.activity = activity;
    }

    public final ProfileActivity activity;

}
