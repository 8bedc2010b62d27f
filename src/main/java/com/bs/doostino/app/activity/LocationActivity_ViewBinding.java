package com.bs.doostino.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import bindings.Utils;
import butterknife.Unbinder;

public class LocationActivity_ViewBinding implements Unbinder {
    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
        target.progressLayout = Utils.findRequiredView(2131362725, source, "field 'progressLayout'");
    }
}
