/*
 * Dialog button listener that opens ShopActivity from a SettingsFragment when the button is
 * clicked.
 */
package com.bs.doostino.app.activity.setting.fragment;

import android.content.Intent;

import com.bs.doostino.app.activity.shop.ShopActivity;

public final class ShopNavigator implements app.dialog.DialogButtonListener {

    /**
     * Declared as Object but cast to SettingsFragment on every click, so any other target throws
     * ClassCastException.
     */
    public final Object target;

    public ShopNavigator(Object target) {
        this.target = target;
    }

    @Override
    public void onButtonClick(app.dialog.ActionEvent event) {
        ((SettingsFragment) target).startActivity(new Intent(((SettingsFragment) target).getActivity(), ShopActivity.class));
    }

}
