/*
 * Binding class that ButterKnife.bind finds by naming convention for SettingActivity.
 */
package com.bs.doostino.app.activity.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bs.doostino.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(SettingActivity target, View source) {

        // The toolbar is required: the lookup throws if R.id.toolbar is missing or is not a
        // Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Unbinding does nothing, so the toolbar field is never cleared.
     */
    @Override
    public void unbind() {
    }
}
