/*
 * Opens a confirmation dialog for non-VIP users whose positive button starts ShopActivity; for VIP
 * users a click does nothing. showSnackbar attaches it with the VIP flag read when the snackbar is
 * built.
 */
package com.bs.doostino.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;

import com.bs.doostino.app.activity.shop.ShopActivity;

public final class ShopRedirectClickListener implements View.OnClickListener {
    public final Boolean vip;
    public final Context context;

    public ShopRedirectClickListener(Boolean vip, Context context) {
        this.vip = vip;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (!this.vip) {
            Context context = this.context;
            AppUiUtils.showConfirmDialog(context, context.getString(2131952127), context.getString(2131952012), context.getString(2131952124), context.getString(2131952167),
                    new DialogButtonListener() {
                @Override
                public void onButtonClick(ActionEvent dialog) {
                    ShopRedirectClickListener listener = ShopRedirectClickListener.this;
                    listener.context.startActivity(new Intent(listener.context, ShopActivity.class));
                }
            }, 0);
        }
    }
}
