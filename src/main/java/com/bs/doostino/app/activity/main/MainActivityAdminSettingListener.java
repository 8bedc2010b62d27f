package com.bs.doostino.app.activity.main;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Debounced click that calls MainActivity.AdminSetting; the clicked view is ignored.
 */
public final class MainActivityAdminSettingListener extends DebouncedClickListener {
    public final MainActivity activity;

    public MainActivityAdminSettingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.AdminSetting();
    }
}
