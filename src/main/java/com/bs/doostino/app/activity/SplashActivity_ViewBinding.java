package com.bs.doostino.app.activity;

import android.view.View;

import bindings.DebouncingOnClickListener;
import bindings.Utils;
import butterknife.Unbinder;

public final class SplashActivity_ViewBinding implements Unbinder {
    public final View btnContinueView;
    public final View txtLawView;

    public SplashActivity_ViewBinding(final SplashActivity activity, View view) {
        View continueView = Utils.findRequiredView(2131362000, view, "method 'btnContinue'");
        this.btnContinueView = continueView;
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.btnContinue();
            }
        });
        View lawView = Utils.findRequiredView(2131363094, view, "method 'txtLaw'");
        this.txtLawView = lawView;
        lawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.txtLaw();
            }
        });
    }
}
