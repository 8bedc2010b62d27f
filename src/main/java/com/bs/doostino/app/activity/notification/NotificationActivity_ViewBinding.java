package com.bs.doostino.app.activity.notification;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import binding.BindingUtils;

public class NotificationActivity_ViewBinding implements Unbinder {

    /**
     * Binds toolbar and tabLayout; both ids must exist under source with the stated types.
     */
    public NotificationActivity_ViewBinding(final NotificationActivity target, final View source) {
        View view = BindingUtils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
        target.toolbar = (Toolbar) view;
        view = BindingUtils.findRequiredView(2131362902, source, "field 'tabLayout'");
        view = BindingUtils.castView(view, 2131362902, "field 'tabLayout'", TabLayout.class);
        target.tabLayout = (TabLayout) view;
    }

}
