/*
 * Binds GiftActivity's toolbar and invite-code field by id. It wires a further button, which has
 * no field in the activity, to btnCode through a debouncing click listener. A missing view or a
 * wrong type makes the constructor throw through ButterKnife's Utils.
 */
package com.bs.doostino.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

public class GiftActivity_ViewBinding implements Unbinder {
    /**
     * Holding this reference is the only way unbind can reach the button, since the activity
     * stores no field for it.
     */
    public final View btnCodeView;

    public GiftActivity_ViewBinding(final GiftActivity activity, View view) {
        activity.toolbar = Utils.findRequiredViewAsType(view, 2131363014, "field 'toolbar'", Toolbar.class);
        activity.editInviteCode = Utils.castView(Utils.findRequiredView(view, 2131362202, "field 'editInviteCode'"), 2131362202, "field 'editInviteCode'", EditText.class);
        // Looked up only for its click handler; nothing is assigned to the activity from this
        // view.
        View codeButton = Utils.findRequiredView(view, 2131361998, "method 'btnCode'");
        this.btnCodeView = codeButton;
        codeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.btnCode();
            }
        });
    }

    /**
     * Detaches the click listener set in the constructor.
     */
    @Override
    public void unbind() {
        btnCodeView.setOnClickListener(null);
    }
}
