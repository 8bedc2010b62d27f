package com.bs.doostino.app.activity.main;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Debounced click that calls MainActivity.imgNotification; the clicked view is ignored.
 */
public final class MainActivityImgNotificationListener extends DebouncedClickListener {
    public final MainActivity activity;

    public MainActivityImgNotificationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.imgNotification();
    }
}
