/*
 * Fills a NotificationActivity's toolbar and tabLayout fields from the given root view and clears
 * them once on unbind.
 */
package com.bs.doostino.app.activity.notification;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {

    public NotificationActivity_ViewBinding(final NotificationActivity target, final View source) {
        View view = Utils.findRequiredViewAsType(source, 2131363014, "field 'toolbar'", Toolbar.class);
        target.toolbar = (Toolbar) view;
        view = Utils.findRequiredView(source, 2131362902, "field 'tabLayout'");
        view = Utils.castView(view, 2131362902, "field 'tabLayout'", TabLayout.class);
        target.tabLayout = (TabLayout) view;
        // The activity is stored only after both lookups succeed, so a failed lookup leaves
        // nothing to unbind.
        this.target = target;
    }

    private NotificationActivity target;

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.tabLayout = null;
    }

}
