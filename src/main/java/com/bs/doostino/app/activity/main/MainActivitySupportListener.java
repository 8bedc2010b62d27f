package com.bs.doostino.app.activity.main;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Debounced click that calls MainActivity.support; the clicked view is ignored.
 */
public final class MainActivitySupportListener extends DebouncedClickListener {
    public final MainActivity activity;

    public MainActivitySupportListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.support();
    }
}
