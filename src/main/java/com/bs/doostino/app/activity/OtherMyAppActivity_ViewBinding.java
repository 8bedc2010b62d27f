package com.bs.doostino.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import bindings.Utils;
import butterknife.Unbinder;

public class OtherMyAppActivity_ViewBinding implements Unbinder {
    public OtherMyAppActivity_ViewBinding(final OtherMyAppActivity activity, View view) {
        activity.toolbar = Utils.findRequiredViewAsType(view, 2131363014, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.castView(Utils.findRequiredView(2131362754, view, "field 'recyclerView'"), 2131362754, "field 'recyclerView'", RecyclerView.class);
    }
}
