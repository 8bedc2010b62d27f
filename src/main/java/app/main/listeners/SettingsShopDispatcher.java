package app.main.listeners;

import android.content.Context;
import android.content.Intent;

import app.dialog.DialogButtonListener;
import app.dialog.ActionEvent;

import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;

/**
 * Dialog button listener that picks its destination from the action code. Code 0 opens the system
 * location settings; any other code opens ShopActivity.
 */
public final class SettingsShopDispatcher implements DialogButtonListener {
    public final int action;
    public final MainActivity activity;

    public SettingsShopDispatcher(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(ActionEvent actionEvent) {
        int action = this.action;
        // The activity is held as a Context because startActivity is all either branch needs.
        Context mainActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                // An implicit intent for the system's location-source settings screen.
                mainActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            }
            default: {
                // An explicit intent that names ShopActivity directly.
                mainActivity.startActivity(new Intent(mainActivity, ShopActivity.class));
                break;
            }
        }
    }
}
