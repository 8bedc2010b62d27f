/*
 * Debounced click handler that ignores the clicked view and calls AdmiReport on the MainActivity
 * passed to its constructor.
 */
package com.bs.doostino.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainActivityAdmiReportListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public MainActivityAdmiReportListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.AdmiReport();
    }
}
