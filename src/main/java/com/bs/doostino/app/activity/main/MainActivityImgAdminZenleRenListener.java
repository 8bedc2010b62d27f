package com.bs.doostino.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls MainActivity.imgAdminZenleRen; the clicked view is not used.
 */
public final class MainActivityImgAdminZenleRenListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public MainActivityImgAdminZenleRenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.imgAdminZenleRen();
    }
}
