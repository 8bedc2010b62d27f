package com.bs.doostino.app;

import android.app.Activity;
import android.util.Log;

import com.bs.doostino.app.event.LoadProfileEvent;
import com.bs.doostino.app.event.SelectedAvatarEffect;
import com.bs.doostino.app.event.UserCreditEvent;
import com.bs.doostino.app.model.PackageResponse;
import com.bs.doostino.app.model.StatusResponse;
import com.bs.doostino.app.model.Users;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import app.network2.ApiClient;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * In-app billing through the market (Myket). purchase() buys a package: the market takes the
 * payment, the server verifies it (store/payment/verify) and adds the coins or subscription, and a
 * consumable item is consumed only after the server accepted it. A purchase the market holds but
 * the server never accepted stays in the inventory; the inventory query finds those among
 * packages, and either reports them to callback (true while any is left) or delivers them.
 * <p>
 * With manualSetup the caller creates iabHelper and starts its setup itself; otherwise the
 * constructor does, and a finished setup queries the inventory at once.
 */
public final class BillingHelper {
    public static final String PUBLIC_KEY = "MYKET_PUBLIC_KEY_PLACEHOLDER";

    public final Activity context;
    public IabHelper iabHelper;
    /** The packages whose items the inventory query looks for; null means every owned item. */
    public List<PackageResponse.Package> packages;
    /** Receives true while bought but undelivered items are left, false once none are. */
    public Consumer<Object> callback;
    /** The account id sent with the verification. */
    public String deviceId;
    /** The user the purchase is for, when it is bought for someone else. */
    public String userId;
    public boolean disposed;

    /** Owned items of packages that the server has not accepted yet. */
    private final List<Purchase> pending = new ArrayList<>();
    /** Set by checkPurchases, so the outcome of that query is shown even when nothing is found. */
    private boolean reportCheck;

    public final IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (disposed) return;
            if (result.isFailure() || inventory == null) {
                Log.d("MYKET", "Failed to query inventory: " + result);
                reportCheck = false;
                return;
            }
            pending.clear();
            for (Purchase purchase : inventory.getAllPurchases()) {
                if (packages == null || findPackage(purchase.getSku()) != null) pending.add(purchase);
            }
            if (callback != null) {
                callback.accept(!pending.isEmpty());
            } else if (!pending.isEmpty()) {
                deliverPending();
            } else if (reportCheck) {
                AppUiUtils.showImageDialog(context, "بستن", "بررسی خریدهای ناموفق",
                        "خرید ناموفقی پیدا نشد!", null, R.drawable.ic_contact).show();
            }
            reportCheck = false;
        }
    };

    public BillingHelper(Activity context) {
        this(context, false);
    }

    public BillingHelper(Activity context, boolean manualSetup) {
        this.context = context;
        this.deviceId = AppUiUtils.getDeviceId(context);
        if (!manualSetup) setUp(new InventorySetupListener(this));
    }

    private boolean setUp(IabHelper.OnIabSetupFinishedListener listener) {
        iabHelper = new IabHelper(context, PUBLIC_KEY);
        try {
            iabHelper.startSetup(listener);
            return true;
        } catch (Exception e) {
            // The market app is missing or refused the connection.
            iabHelper = null;
            AppUiUtils.showImageDialog(context, myApplication.appContext.getString(R.string.app_name),
                    "پرداخت درون برنامه\u200cای",
                    "پاسخی از مایکت دریافت نشد.\nلطفا دوباره تلاش کنید.", null, R.drawable.ic_shopping);
            return false;
        }
    }

    /**
     * Buys one package from the market. A null package starts nothing.
     */
    public void purchase(final PackageResponse.Package pkg) {
        if (pkg == null || disposed) return;
        if (iabHelper == null) {
            setUp(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) launch(pkg);
                    else showNotInstalled();
                }
            });
        } else {
            launch(pkg);
        }
    }

    private void launch(final PackageResponse.Package pkg) {
        try {
            iabHelper.launchPurchaseFlow(context, pkg.getSkuId(), new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    if (disposed) return;
                    log("purchase " + pkg.getSkuId() + ": " + result);
                    if (result.isFailure() || info == null) {
                        // Nothing was paid; the package stays unbought.
                        if (result.getResponse() != IabHelper.IABHELPER_USER_CANCELLED) {
                            AppUiUtils.showImageDialog(context, "بستن", "پرداخت درون برنامه\u200cای",
                                    "خرید انجام نشد.\n" + result.getMessage(), null, R.drawable.ic_shopping).show();
                        }
                        return;
                    }
                    verify(pkg, info, true);
                }
            }, userId == null ? "" : userId);
        } catch (Exception e) {
            AppUiUtils.showImageDialog(context, "بستن", "پرداخت درون برنامه\u200cای",
                    "پاسخی از مایکت دریافت نشد.\nلطفا دوباره تلاش کنید.", null, R.drawable.ic_shopping).show();
        }
    }

    /**
     * Asks the server to accept a paid item, then consumes it so that it can be bought again.
     */
    private void verify(final PackageResponse.Package pkg, final Purchase purchase, final boolean showResult) {
        String type = pkg != null ? pkg.getType() : purchase.getItemType();
        String packageId = pkg != null ? pkg.get_id() : null;
        String amount = pkg != null ? String.valueOf(pkg.getPrice()) : null;
        ApiClient.INSTANCE.getApiCalls(context).PurchaseVerify(type, purchase.getSku(), context.getPackageName(),
                amount, purchase.getToken(), packageId, userId, deviceId).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                StatusResponse body = response.body();
                boolean accepted = response.isSuccessful() && body != null && "success".equals(body.getOperation());
                log("verify " + purchase.getSku() + ": " + (accepted ? "success" : response.code()));
                if (!accepted) {
                    if (showResult) {
                        AppUiUtils.showImageDialog(context, "بستن", "پرداخت درون برنامه\u200cای",
                                "خرید شما ثبت نشد. از منوی فروشگاه، بررسی خریدهای ناموفق را بزنید.",
                                null, R.drawable.ic_shopping).show();
                    }
                    return;
                }
                if (iabHelper != null && !"subscription".equals(type)) {
                    iabHelper.consumeAsync(purchase, null);
                }
                pending.remove(purchase);
                if (callback != null) callback.accept(!pending.isEmpty());
                EventBus.getDefault().post(new LoadProfileEvent(true));
                EventBus.getDefault().post(new UserCreditEvent());
                if (pkg != null && pkg.getAvatarName() != null) {
                    EventBus.getDefault().post(new SelectedAvatarEffect(pkg.getAvatarName()));
                }
                if (showResult) {
                    AppUiUtils.showImageDialog(context, "بستن", "پرداخت درون برنامه\u200cای",
                            "خرید شما با موفقیت انجام شد.", null, R.drawable.ic_done).show();
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                log("verify " + purchase.getSku() + ": " + t);
                if (showResult) {
                    AppUiUtils.showImageDialog(context, "بستن", "پرداخت درون برنامه\u200cای",
                            "ارتباط با سرور برقرار نشد. از منوی فروشگاه، بررسی خریدهای ناموفق را بزنید.",
                            null, R.drawable.ic_shopping).show();
                }
            }
        });
    }

    /**
     * Looks for items of list that were paid but never delivered, and delivers them; the outcome
     * is shown even when none is found.
     */
    public void checkPurchases(List<PackageResponse.Package> list) {
        packages = list;
        callback = null;
        reportCheck = true;
        if (iabHelper == null) {
            setUp(new InventorySetupListener(this));
        } else {
            iabHelper.queryInventoryAsync(inventoryListener);
        }
    }

    /**
     * Offers to deliver the undelivered items found by the last inventory query.
     */
    public void showPurchaseDialog(List<PackageResponse.Package> list) {
        packages = list;
        if (pending.isEmpty()) {
            checkPurchases(list);
            return;
        }
        StringBuilder titles = new StringBuilder();
        for (Purchase purchase : pending) {
            PackageResponse.Package pkg = findPackage(purchase.getSku());
            titles.append("\n• ").append(pkg != null ? pkg.getTitle() : purchase.getSku());
        }
        AppUiUtils.showConfirmDialog(context, "تکمیل خرید", "بستن", "خرید تکمیل نشده",
                "پرداخت این بسته\u200cها انجام شده ولی هنوز به حساب شما اضافه نشده است:" + titles,
                new app.dialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(app.dialog.ActionEvent dialog) {
                        deliverPending();
                    }
                }, R.drawable.ic_shopping);
    }

    private void deliverPending() {
        for (Purchase purchase : new ArrayList<>(pending)) {
            verify(findPackage(purchase.getSku()), purchase, true);
        }
    }

    private PackageResponse.Package findPackage(String sku) {
        if (packages == null || sku == null) return null;
        for (PackageResponse.Package pkg : packages) {
            if (sku.equals(pkg.getSkuId())) return pkg;
        }
        return null;
    }

    private void showNotInstalled() {
        AppUiUtils.showImageDialog(context, myApplication.appContext.getString(R.string.app_name),
                "پرداخت درون برنامه\u200cای",
                "برنامه مایکت روی گوشیت نصب نیست!\nپرداخت ها توسط سیستم مایکت انجام میشه،\nاول باید مایکت رو نصب کنی، بعدا میتونی برای خرید اقدام کنی",
                null, R.drawable.ic_shopping);
    }

    /**
     * Billing results go to the server log while the "log_server" config is on.
     */
    private void log(String text) {
        Log.d("MYKET", text);
        if (!myApplication.Companion.getSettingBoolean("log_server")) return;
        HashMap<String, Object> map = new HashMap<>();
        Users.User user = AppPrefs.getProfile(context);
        if (user != null) {
            map.put("userId", user.getId());
            map.put("userName", user.getName());
        }
        map.put("data", "BillingHelper " + text);
        ApiClient.INSTANCE.getApiCalls(context).ServiceLog(new JSONObject(map).toString()).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
            }
        });
    }
}
