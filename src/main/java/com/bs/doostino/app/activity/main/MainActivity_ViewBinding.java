/*
 * Wires fifteen views in the given layout to debounced listeners, and each listener forwards
 * clicks to one MainActivity method. Every view is kept in a final field so unbind can later clear
 * its listener. The constructor must finish before unbind is called, and the binding holds the
 * views while each listener holds the activity.
 */
package com.bs.doostino.app.activity.main;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class MainActivity_ViewBinding implements Unbinder {
    /**
     * Each step finds a required view, stores it, then attaches its listener. If a lookup fails,
     * the constructor throws at that point, and the views after it are never bound.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The description string only labels the failure if the view is missing. It does not
        // choose which activity method runs; the listener class does that.
        View view = Utils.findRequiredView(source, 2131362894, "method 'support'");
        this.supportView = view;
        view.setOnClickListener(new MainActivitySupportListener(target));
        View view2 = Utils.findRequiredView(source, 2131362333, "method 'AdminMessage'");
        this.adminMessageView = view2;
        view2.setOnClickListener(new MainActivityAdminMessageListener(target));
        View view3 = Utils.findRequiredView(source, 2131362330, "method 'AdminAvatar'");
        this.adminAvatarView = view3;
        view3.setOnClickListener(new MainActivityAdminAvatarListener(target));
        View view4 = Utils.findRequiredView(source, 2131362334, "method 'imgAdminNotif'");
        this.imgAdminNotifView = view4;
        view4.setOnClickListener(new MainActivityImgAdminNotifListener(target));
        View view5 = Utils.findRequiredView(source, 2131362332, "method 'imgAdminZenleRen'");
        this.imgAdminZenleRenView = view5;
        // The listener class named for imgAdminZenleRen is the one that calls that method, so the
        // field, id and listener must be changed together.
        view5.setOnClickListener(new MainActivityImgAdminZenleRenListener(target));
        View view6 = Utils.findRequiredView(source, 2131362336, "method 'AdmiReport'");
        this.admiReportView = view6;
        view6.setOnClickListener(new MainActivityAdmiReportListener(target));
        View view7 = Utils.findRequiredView(source, 2131362339, "method 'AdmnUsersBlock'");
        this.admnUsersBlockView = view7;
        view7.setOnClickListener(new MainActivityAdmnUsersBlockListener(target));
        View view8 = Utils.findRequiredView(source, 2131362337, "method 'AdminSetting'");
        this.adminSettingView = view8;
        view8.setOnClickListener(new MainActivityAdminSettingListener(target));
        View view9 = Utils.findRequiredView(source, 2131362335, "method 'AdminProfile'");
        this.adminProfileView = view9;
        view9.setOnClickListener(new MainActivityAdminProfileListener(target));
        View view10 = Utils.findRequiredView(source, 2131362338, "method 'AdminStats'");
        this.adminStatsView = view10;
        view10.setOnClickListener(new MainActivityAdminStatsListener(target));
        View view11 = Utils.findRequiredView(source, 2131362331, "method 'AdminFlag'");
        this.adminFlagView = view11;
        view11.setOnClickListener(new MainActivityAdminFlagListener(target));
        View view12 = Utils.findRequiredView(source, 2131362380, "method 'imgNotification'");
        this.imgNotificationView = view12;
        view12.setOnClickListener(new MainActivityImgNotificationListener(target));
        View view13 = Utils.findRequiredView(source, 2131362329, "method 'imgAction'");
        this.imgActionView = view13;
        view13.setOnClickListener(new MainActivityImgActionListener(target));
        View view14 = Utils.findRequiredView(source, 2131362409, "method 'imgmenu'");
        this.imgMenuView = view14;
        view14.setOnClickListener(new MainActivityImgMenuListener(target));
        View view15 = Utils.findRequiredView(source, 2131363073, "method 'txtCredit'");
        this.txtCreditView = view15;
        // The last binding. Any view added here also needs a field below and a matching line in
        // unbind, or its listener would never be cleared.
        view15.setOnClickListener(new MainActivityTxtCreditListener(target));
    }

    /**
     * Assigned only in the constructor. Each field stays non-null afterwards, since
     * findRequiredView throws rather than return a missing view.
     */
    public final View adminAvatarView;
    public final View adminFlagView;
    public final View adminMessageView;
    public final View adminProfileView;
    public final View adminSettingView;
    public final View adminStatsView;
    public final View admiReportView;
    public final View admnUsersBlockView;
    public final View imgActionView;
    public final View imgAdminZenleRenView;
    public final View imgAdminNotifView;
    public final View imgMenuView;
    public final View imgNotificationView;
    public final View supportView;
    public final View txtCreditView;

    /**
     * Detaches the click listeners set in the constructor.
     */
    @Override
    public void unbind() {
        adminAvatarView.setOnClickListener(null);
        adminFlagView.setOnClickListener(null);
        adminMessageView.setOnClickListener(null);
        adminProfileView.setOnClickListener(null);
        adminSettingView.setOnClickListener(null);
        adminStatsView.setOnClickListener(null);
        admiReportView.setOnClickListener(null);
        admnUsersBlockView.setOnClickListener(null);
        imgActionView.setOnClickListener(null);
        imgAdminZenleRenView.setOnClickListener(null);
        imgAdminNotifView.setOnClickListener(null);
        imgMenuView.setOnClickListener(null);
        imgNotificationView.setOnClickListener(null);
        supportView.setOnClickListener(null);
        txtCreditView.setOnClickListener(null);
    }
}
