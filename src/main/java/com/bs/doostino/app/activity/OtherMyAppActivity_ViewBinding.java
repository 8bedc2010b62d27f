/*
 * Binds OtherMyAppActivity's toolbar and recyclerView by id and keeps the activity as target so
 * unbind can null both fields. A missing or mistyped view makes the constructor throw through
 * ButterKnife's Utils.
 */
package com.bs.doostino.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class OtherMyAppActivity_ViewBinding implements Unbinder {
    public OtherMyAppActivity_ViewBinding(final OtherMyAppActivity activity, View view) {
        activity.toolbar = Utils.findRequiredViewAsType(view, 2131363014, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.castView(Utils.findRequiredView(view, 2131362754, "field 'recyclerView'"), 2131362754, "field 'recyclerView'", RecyclerView.class);
        this.target = activity;
    }

    /**
     * Becomes null in unbind, so a second unbind call throws IllegalStateException instead of
     * clearing again.
     */
    private OtherMyAppActivity target;

    @Override
    public void unbind() {
        OtherMyAppActivity activity = this.target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        activity.toolbar = null;
        activity.recyclerView = null;
    }
}
