/*
 * Handles the end of billing setup for a BillingHelper and carries a SubscriptionConsumer through
 * to it: on failure it logs the result and shows an image dialog in the host's context, and on
 * success it stores the consumer in host.callback and then starts an asynchronous inventory query
 * that reports to host.inventoryListener.
 */
package com.bs.doostino.app;

import android.util.Log;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;

import app.main.listeners.SubscriptionConsumer;

public final class SetupListenerWithCallback implements IabHelper.OnIabSetupFinishedListener {
    public final BillingHelper host;
    public final SubscriptionConsumer callback;

    public SetupListenerWithCallback(BillingHelper host, SubscriptionConsumer callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            Log.d("MYKET", "Problem setting up In-app Billing: " + result);
            AppUiUtils.showImageDialog(
                    this.host.context,
                    myApplication.appContext.getString(2131951714),
                    "پرداخت درون برنامه\u200cای",
                    "برنامه مایکت روی گوشیت نصب نیست!" +
                            "\nپرداخت ها توسط سیستم مایکت انجام میشه،" +
                            "\nاول باید مایکت رو نصب کنی، بعدا میتونی برای خرید اقدام کنی\uD83D\uDC4C",
                    null,
                    2131231133);
        } else {
            // Assigned before the query starts, so host.callback already holds this consumer when
            // queryInventoryAsync is called; each successful setup overwrites whatever consumer
            // was stored before.
            host.callback = this.callback;
            host.iabHelper.queryInventoryAsync(host.inventoryListener);
        }
    }
}
