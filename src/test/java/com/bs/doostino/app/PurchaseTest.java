/*
 * Exercises paying for packages against the test server. IabHelper's purchases are cleared before
 * each test and set by marketSells, so a buy with no purchase set is answered as cancelled. The
 * server's effects are read from me's credit and the payments list in server state. The gateway
 * test reaches the fine through the chat menu and checks the browser intent and the deep link that
 * returns to the shop. The ad test asks twice for free coins within one cool-down.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.server.ChatEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.Purchase;

/**
 * Paying for packages: through the market, whose purchase the server verifies once before it gives
 * the coins; through the web gateway when the profile config says gateway 1; and the coins of the
 * rewarded ad in the chat, whose ad never fills here.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTest {
    private Map<String, Object> me;

    @Before
    public void start() {
        // Cleared first, so a purchase set by an earlier test is not delivered here.
        IabHelper.clearPurchases();
        me = run.registeredUser("09120000001");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
    }

    /**
     * Each package adds its count of 100 to the credit once verified, so one good buy takes the
     * credit from 0 to 100.
     */
    private void pack(String id, String type, String title, String sku) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", id);
        pack.put("type", type);
        pack.put("subscribeType", "temporary");
        pack.put("title", title);
        pack.put("description", "یک ماه");
        pack.put("count", 100);
        pack.put("price", 50000);
        pack.put("skuId", sku);
        run.server.state.packages.add(pack);
    }

    /**
     * Returns the texts of the latest dialog's view.
     */
    private static List<String> dialogTexts() {
        return AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private void buy(ShopActivity shop) {
        RecyclerView list = shop.binding.recyclerView;
        // Scrolled to the top so position 0 is bound, since findViewHolderForAdapterPosition gives
        // null for a row that is not laid out.
        list.scrollToPosition(0);
        run.settle();
        ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnBuy)).performClick();
        run.settle();
    }

    private static void marketSells(String sku, String token) throws Exception {
        // The purchase JSON carries productId and purchaseToken. The token is what the server
        // checks when the same purchase is offered again.
        IabHelper.setPurchase(new Purchase("inapp", "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}", ""));
    }

    @Test
    public void aPaidPackageIsVerifiedOnceAndRaisesTheCreditOnlyThen() throws Exception {
        // Cleared so the only package, c1, is the row at position 0 that buy taps.
        run.server.state.packages.clear();
        pack("c1", "shop", "سکه", "coin100");
        MainActivity home = run.openHome();
        // Called before the credit tap, so get(0) below is the shop's intent.
        run.startedScreens();
        home.findViewById(R.id.txtCredit).performClick();
        run.settle();
        ShopActivity shop = (ShopActivity) run.follow(run.startedIntents().get(0));

        // Unpaid: the market answers cancelled, and nothing is asked of the server or granted.
        buy(shop);
        assertEquals(0, me.get("credit"));
        assertTrue(run.server.state.payments.isEmpty());

        marketSells("coin100", "t1");
        buy(shop);
        assertEquals(100, me.get("credit"));
        assertTrue(dialogTexts().contains("خرید شما با موفقیت انجام شد."));
        // Consumed: the market holds it no more, so the next buy is unpaid.
        buy(shop);
        assertEquals(100, me.get("credit"));

        // The same purchase token again: the server refuses it, and the credit stays.
        marketSells("coin100", "t1");
        buy(shop);
        assertEquals(100, me.get("credit"));
        // Worked through: the first good buy of t1 made one payment and a credit of 100. Offering
        // t1 again left both at 1 and 100.
        assertEquals(1, run.server.state.payments.size());
        assertTrue(dialogTexts().contains("خرید شما ثبت نشد. از منوی فروشگاه، بررسی خریدهای ناموفق را بزنید."));
    }

    @Test
    public void withGatewayOneTheBlockFineOpensTheGatewayLinkWhichComesBackToTheShop() throws Exception {
        pack("u1", "unblock", "جریمه موقت", "unblock_temp");
        Map<String, Object> gateway = new LinkedHashMap<>();
        gateway.put("key", "gateway");
        gateway.put("value", "1");
        // A config entry with key "gateway" and value "1" on me sends the fine through the web
        // gateway instead of the market.
        me.put("config", new ArrayList<>(List.of(gateway)));
        Map<String, Object> ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        ali.put("market", "myket");
        ali.put("isRestrict", true);
        // ali is restricted with a far-off blockedUp, so the fine item applies to him.
        ali.put("blockedUp", "2099/01/01 10:00");
        Map<String, Object> withAli = ChatEndpoints.chat(run.server.state, "private", null, (String) me.get("id"), (String) ali.get("id"));
        run.openHome();
        ChatActivity chat = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) withAli.get("_id")).putExtra("UserId", (String) ali.get("id")));
        // Drains the intents started so far, so nextStarted below is the browser.
        run.startedIntents();
        chat.findViewById(R.id.imgMenu).performClick();
        run.settle();
        run.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "پرداخت جریمه بلاک");

        // The browser gets the server's payment page; the market is not asked, so nothing is paid.
        Intent browser = run.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Map<String, Object> payment = run.server.state.payments.get(0);
        String authority = (String) ((Map<?, ?>) payment.get("payment")).get("authority");
        // The browser URL is the server's zarin pay path followed by the authority of the payment
        // record it created.
        assertEquals(run.server.url() + "store/payment/zarin/pay/" + authority, browser.getDataString());
        // The record stays unpaid and ali stays restricted until the gateway confirms.
        assertEquals(false, ((Map<?, ?>) payment.get("payment")).get("status"));
        assertEquals(true, ali.get("isRestrict"));

        // The gateway's return link opens the shop.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("doostino://shop?result=fail"));
        ResolveInfo shop = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(ShopActivity.class.getName(), shop.activityInfo.name);
        // Opened, it says the payment failed.
        run.follow(back.setClassName(RuntimeEnvironment.getApplication(), shop.activityInfo.name));
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("پرداخت انجام نشد."));
    }

    @Test
    public void theRewardedAdGivesItsCoinsOnceInItsCoolDown() throws Exception {
        run.server.state.gifts.put("ads", 50);
        // The cool-down setting is "5" and each ad is worth 50 coins.
        run.server.state.settings.put("interstitialAd_time_min", "5");
        me.put("avatar", "avatar.jpg");
        Map<String, Object> ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        Map<String, Object> withAli = ChatEndpoints.chat(run.server.state, "private", null, (String) me.get("id"), (String) ali.get("id"));
        run.openHome();
        ChatActivity chat = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) withAli.get("_id")).putExtra("UserId", (String) ali.get("id")));
        // The credit is 50 after both asks: the first grants 50 and the second is refused, so it
        // adds nothing.
        for (int ask = 0; ask < 2; ask++) {
            chat.findViewById(R.id.imgMenu).performClick();
            run.settle();
            run.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "سکه رایگان");
            run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "دیدن تبلیغ");
            run.settle();
            assertEquals(50, me.get("credit"));
        }
        // The second ask fell in the cool-down: the app refused it without asking the server.
        assertTrue(dialogTexts().contains(chat.getString(R.string.restricted)));
    }
}
