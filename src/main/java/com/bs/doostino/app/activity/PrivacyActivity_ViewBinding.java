/*
 * Binds PrivacyActivity's toolbar by id and nulls it on unbind. The stored target is cleared at
 * the same time, so calling unbind again throws IllegalStateException.
 */
package com.bs.doostino.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
        this.target = target;
    }

    private PrivacyActivity target;

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
    }
}
