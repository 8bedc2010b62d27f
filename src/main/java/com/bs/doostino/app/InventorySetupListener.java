/*
 * Handles the end of in-app billing setup for a BillingHelper: on failure it logs the result and
 * shows an image dialog in the host's context, and on success it starts an asynchronous inventory
 * query that reports to the host's inventoryListener.
 */
package com.bs.doostino.app;

import android.util.Log;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;

public final class InventorySetupListener implements IabHelper.OnIabSetupFinishedListener {
    public final BillingHelper host;

    public InventorySetupListener(BillingHelper host) {
        this.host = host;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // Only the success branch queries inventory, so after a failed setup nothing else runs
        // here.
        if (!result.isSuccess()) {
            Log.d("MYKET", "Problem setting up In-app Billing: " + result);
            AppUiUtils.showImageDialog(this.host.context,
                    myApplication.appContext.getString(2131951714),
                    "پرداخت درون برنامه\u200cای",
                    "برنامه مایکت روی گوشیت نصب نیست!" +
                            "\nپرداخت ها توسط سیستم مایکت انجام میشه،" +
                            "\nاول باید مایکت رو نصب کنی، بعدا میتونی برای خرید اقدام کنی\uD83D\uDC4C",
                    null,
                    2131231133);
        } else host.iabHelper.queryInventoryAsync(host.inventoryListener);
    }
}
