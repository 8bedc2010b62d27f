/*
 * Assigns LocationActivity's toolbar and progressLayout by id, failing through ButterKnife's Utils
 * when either is missing. unbind nulls both fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.bs.doostino.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
        target.progressLayout = Utils.findRequiredView(source, 2131362725, "field 'progressLayout'");
    }

    @Override
    public void unbind() {
        LocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the bindings as gone before the fields are nulled.
        this.target = null;
        target.toolbar = null;
        target.progressLayout = null;
    }
}
