package com.bs.doostino.app.activity.main;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Debounced click that calls MainActivity.imgmenu; the clicked view is ignored.
 */
public final class MainActivityImgMenuListener extends DebouncedClickListener {
    public final MainActivity activity;

    public MainActivityImgMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.imgmenu();
    }
}
