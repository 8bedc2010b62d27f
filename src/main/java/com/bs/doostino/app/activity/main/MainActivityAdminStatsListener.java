/*
 * Debounced click handler that ignores the clicked view and forwards each accepted click to
 * AdminStats on the given MainActivity.
 */
package com.bs.doostino.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainActivityAdminStatsListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public MainActivityAdminStatsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.AdminStats();
    }
}
