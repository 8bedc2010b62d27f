/*
 * Routes clicks on two views of SplashActivity, each looked up by id, to its btnContinue and
 * txtLaw methods through debouncing listeners that suppress rapid repeat clicks. Neither view is
 * assigned to an activity field, so this binding keeps both references in order to detach the
 * listeners in unbind.
 */
package com.bs.doostino.app.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

public final class SplashActivity_ViewBinding implements Unbinder {
    public final View btnContinueView;
    public final View txtLawView;

    public SplashActivity_ViewBinding(final SplashActivity activity, View view) {
        View continueView = Utils.findRequiredView(view, 2131362000, "method 'btnContinue'");
        this.btnContinueView = continueView;
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.btnContinue();
            }
        });
        View lawView = Utils.findRequiredView(view, 2131363094, "method 'txtLaw'");
        this.txtLawView = lawView;
        lawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.txtLaw();
            }
        });
    }

    /**
     * Holds no target and only sets both listeners to null, so calling it more than once has no
     * further effect.
     */
    @Override
    public void unbind() {
        btnContinueView.setOnClickListener(null);
        txtLawView.setOnClickListener(null);
    }
}
