package com.bs.doostino.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import bindings.Utils;
import butterknife.Unbinder;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
    }
}
