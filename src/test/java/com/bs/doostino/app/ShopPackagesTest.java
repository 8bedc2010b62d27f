package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop as the home screen's credit opens it: its packages by type and price, the ticker of
 * recent buyers, the re-check of purchases the market holds, and the billing log sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPackagesTest extends AppTest {
    private void pack(String id, String type, String description, int price) {
        run.server.state.packages.add(new LinkedHashMap<>(Map.of("_id", id, "type", type, "title", id,
                "description", description, "count", 100, "price", price, "skuId", "sku_" + id)));
    }

    /** The intent of the shop, as the credit on the home screen starts it. */
    private Intent shopFromCredit() throws Exception {
        run.registeredUser("09120000001");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        run.openHome().findViewById(R.id.txtCredit).performClick();
        run.settle();
        return run.startedIntents().get(0);
    }

    /** The texts of each row of the list, scrolled into view in turn. */
    private List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            run.settle();
            rows.add(AppRun.texts(list.findViewHolderForAdapterPosition(position).itemView));
        }
        return rows;
    }

    @Test
    public void theShopShowsItsSubscriptionsThenItsCoinPacksCheapestFirst() throws Exception {
        run.server.state.packages.clear();
        pack("c1", "shop", "نود", 90000);
        pack("c2", "shop", "سی", 30000);
        pack("u1", "unblock", "جریمه", 10000);
        pack("s1", "subscription", "یک ماه", 50000);
        pack("c3", "shop", "شصت", 60000);
        ShopActivity shop = (ShopActivity) run.follow(shopFromCredit());

        List<String> descriptions = new ArrayList<>();
        for (List<String> row : rows(shop.binding.recyclerView)) {
            for (String text : List.of("یک ماه", "سی", "شصت", "نود", "جریمه")) if (row.contains(text)) descriptions.add(text);
        }
        assertEquals(List.of("یک ماه", "سی", "شصت", "نود"), descriptions);
    }

    @Test
    public void theTickerNamesRecentBuyersButNotUnnamedOnesOrUnpaidPurchases() throws Exception {
        buyer("Reza", true);
        buyer("کاربر", true);
        buyer("Ali", false);
        Intent intent = shopFromCredit();
        // Opened without settling, so that each notice is seen while it shows.
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class, intent).setup();
        Set<String> notices = new LinkedHashSet<>();
        for (int step = 0; step < 120; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(5);
            for (String text : AppRun.texts(controller.get().getWindow().getDecorView())) {
                if (text.contains("یه خرید جدید انجام داد")) notices.add(text);
            }
        }
        controller.pause().stop().destroy();
        assertEquals(List.of("Reza یه خرید جدید انجام داد\uD83D\uDC8E"), new ArrayList<>(notices));
    }

    /** A purchase by a user of this name, paid or not. */
    private void buyer(String name, boolean paid) {
        Map<String, Object> user = run.server.state.addUser("0912" + Math.abs(name.hashCode()), name, "male", 30);
        run.server.state.payments.add(new LinkedHashMap<>(Map.of("userId", user.get("id"), "type", "shop", "price", 30000,
                "package", Map.of("title", "سکه"), "regDate", "2026/01/02 10:00:00", "payment", Map.of("id", "p-" + name, "status", paid))));
    }

    @Test
    public void anUnpaidPurchaseIsLoggedAndTheRecheckFindsNothingPending() throws Exception {
        run.server.state.packages.clear();
        run.server.state.settings.put("log_server", "1");
        pack("c1", "shop", "سی", 30000);
        ShopActivity shop = (ShopActivity) run.follow(shopFromCredit());
        Map<String, Object> me = run.server.state.users.values().iterator().next();

        shop.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnBuy).performClick();
        run.settle();
        // The market answers unpaid: the result goes to the server's log, and no coin is added.
        assertEquals(1, run.server.state.serviceLogs.size());
        String line = run.server.state.serviceLogs.get(0);
        assertTrue(line, line.contains((String) me.get("id")) && line.contains("sku_c1"));
        assertEquals(0, me.get("credit"));

        shop.binding.btnCheck.performClick();
        run.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("خرید ناموفقی پیدا نشد!"));
    }

    @Test
    public void theCarouselsButtonBuysTheSubscriptionTheUserCentredUnpaid() throws Exception {
        run.server.state.packages.clear();
        run.server.state.settings.put("log_server", "1");
        pack("s1", "subscription", "یک ماه", 50000);
        pack("s2", "subscription", "سه ماه", 90000);
        ShopActivity shop = (ShopActivity) run.follow(shopFromCredit());
        Map<String, Object> me = run.server.state.users.values().iterator().next();

        // The user taps the card of the second subscription, which moves to the centre, then buys.
        RecyclerView carousel = shop.binding.rvPackages;
        View card = carousel.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(AppRun.texts(card).contains("سه ماه"));
        card.performClick();
        run.settle();
        shop.binding.button.performClick();
        run.settle();
        // The market answers unpaid: the centred package went to it, and nothing is granted.
        assertEquals(1, run.server.state.serviceLogs.size());
        String line = run.server.state.serviceLogs.get(0);
        assertTrue(line, line.contains("sku_s2") && !line.contains("sku_s1"));
        assertEquals(0, me.get("credit"));
    }
}
