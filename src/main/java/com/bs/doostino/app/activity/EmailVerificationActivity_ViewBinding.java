/*
 * Wires EmailVerificationActivity's views by id. The constructor assigns toolbar, editCode and
 * btnOk through ButterKnife's Utils, which throw if a view is missing or of the wrong type. Clicks
 * on the OK button go to btnOk through a DebouncingOnClickListener, which suppresses rapid repeat
 * clicks.
 */
package com.bs.doostino.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

public class EmailVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can detach the listener. The activity's view fields are left assigned after
     * unbind.
     */
    public final View btnOkView;

    public EmailVerificationActivity_ViewBinding(final EmailVerificationActivity activity, View view) {
        androidx.appcompat.widget.Toolbar toolbar = Utils.findRequiredViewAsType(view, 2131363014, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
        activity.toolbar = toolbar;
        activity.editCode = Utils.castView(Utils.findRequiredView(view, 2131362196, "field 'editCode'"), 2131362196, "field 'editCode'", EditText.class);
        // One lookup serves both the btnOk field and the click binding, which is why the
        // description string names both.
        View okButton = Utils.findRequiredView(view, 2131362018, "field 'btnOk' and method 'btnOk'");
        activity.btnOk = Utils.castView(okButton, 2131362018, "field 'btnOk'", Button.class);
        this.btnOkView = okButton;
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.btnOk();
            }
        });
    }

    /**
     * Detaches the click listener set in the constructor.
     */
    @Override
    public void unbind() {
        btnOkView.setOnClickListener(null);
    }
}
