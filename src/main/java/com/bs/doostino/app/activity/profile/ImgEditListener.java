package com.bs.doostino.app.activity.profile;

import android.view.View;

import binding.ViewClickListener;

/**
 * Routes a tap on the bound view to ProfileActivity.imgEdit; the view is unused.
 */
public final class ImgEditListener extends ViewClickListener {

    @Override
    public void doClick(final View view) {
        this.activity.imgEdit();
    }

    public ImgEditListener(final ProfileActivity activity) {
        this.activity = activity;
    }

    public final ProfileActivity activity;

}
