// Stand-in for Myket's in-app billing client (ir.myket.billingclient.IabHelper), which no registry
// serves. There is no store on this host: setup succeeds, the account owns only the purchases a
// test puts there with setPurchase, and a purchase flow for any other sku ends unpaid (cancelled).
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_BAD_STATE = -1008;

    /** What the store account owns and has not consumed. */
    private static final List<Purchase> owned = new ArrayList<>();

    private final Context context;
    private final String publicKey;
    private boolean setupDone;
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.publicKey = base64PublicKey;
    }

    /** A test's own call: the account has bought this item and not consumed it yet. */
    public static void setPurchase(Purchase purchase) {
        synchronized (owned) {
            owned.add(purchase);
        }
    }

    /** A test's own call: the account owns nothing. */
    public static void clearPurchases() {
        synchronized (owned) {
            owned.clear();
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of.");
        setupDone = true;
        if (listener != null) listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        if (!setupDone || disposed) {
            listener.onQueryInventoryFinished(new IabResult(IABHELPER_BAD_STATE, "Billing is not set up."), null);
            return;
        }
        Inventory inventory = new Inventory();
        synchronized (owned) {
            for (Purchase purchase : owned) inventory.addPurchase(purchase);
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /**
     * The store answers with the owned purchase of the sku, if a test set one; otherwise the user
     * left the payment page without paying.
     */
    public void launchPurchaseFlow(Activity act, String sku, OnIabPurchaseFinishedListener listener, String extraData) {
        if (!setupDone || disposed) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_STATE, "Billing is not set up."), null);
            return;
        }
        Purchase found = null;
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getSku().equals(sku)) found = purchase;
            }
        }
        if (found == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), found);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean removed;
        synchronized (owned) {
            removed = owned.remove(purchase);
        }
        IabResult result = removed
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(IABHELPER_BAD_STATE, "Item not owned: " + purchase.getSku());
        if (listener != null) listener.onConsumeFinished(purchase, result);
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
