package com.bs.doostino.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import bindings.DebouncingOnClickListener;
import bindings.Utils;
import butterknife.Unbinder;

public class GiftActivity_ViewBinding implements Unbinder {
    public final View btnCodeView;

    public GiftActivity_ViewBinding(final GiftActivity activity, View view) {
        activity.toolbar = Utils.findRequiredViewAsType(view, 2131363014, "field 'toolbar'", Toolbar.class);
        activity.editInviteCode = Utils.castView(Utils.findRequiredView(2131362202, view, "field 'editInviteCode'"), 2131362202, "field 'editInviteCode'", EditText.class);
        View codeButton = Utils.findRequiredView(2131361998, view, "method 'btnCode'");
        this.btnCodeView = codeButton;
        codeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.btnCode();
            }
        });
    }
}
