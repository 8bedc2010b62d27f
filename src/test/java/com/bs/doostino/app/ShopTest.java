/*
 * Checks that the shop's two kinds of button each start buying their own package. Two packages are
 * put in the server state, the home screen's credit opens the shop, and button() scrolls the list
 * to find each button by its id. After each click, AppPrefs.cachedPackage must hold that package's
 * sku, with no error dialog and no new screen.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop, opened from the home screen's credit: its packages, and their buy and continue buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {
    /**
     * Builds a package map in insertion order, with a fixed description and a count of 100, and
     * adds it to the packages the server returns.
     */
    private void pack(String id, String type, String title, int price, String sku) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", id);
        pack.put("type", type);
        pack.put("title", title);
        pack.put("description", "یک ماه");
        pack.put("count", 100);
        pack.put("price", price);
        pack.put("skuId", sku);
        run.server.state.packages.add(pack);
    }

    /** The button of the first row that has one with this id, scrolled into view. */
    private TextView button(RecyclerView list, int id) {
        // Rows are bound only when scrolled into view, so each position is scrolled to and settled
        // before its holder is searched; the first row with a view of this id wins.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            run.settle();
            TextView button = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
            if (button != null) return button;
        }
        throw new AssertionError("no row shows " + id);
    }

    @Test
    public void theBuyAndContinueButtonsStartThePurchaseOfTheirPackage() throws Exception {
        run.server.state.packages.clear();
        pack("c1", "shop", "سکه", 50000, "coin100");
        pack("s1", "subscription", "اشتراک ویژه", 90000, "gold_month");
        run.registeredUser("09120000001");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        MainActivity home = run.openHome();
        run.startedScreens();
        home.findViewById(R.id.txtCredit).performClick();
        run.settle();
        ShopActivity shop = (ShopActivity) run.follow(run.startedIntents().get(0));
        RecyclerView list = shop.binding.recyclerView;

        // The market answers unpaid: the package is the one being bought, and no error shows.
        TextView buy = button(list, R.id.btnBuy);
        // The coin pack's price of 50000 shows as text starting with 5,000. The button's text is
        // also the failure message.
        assertTrue(buy.getText().toString(), buy.getText().toString().startsWith("5,000"));
        // The coin pack's title is its coins.
        assertTrue(AppRun.texts(list.findContainingItemView(buy)).contains("100 سکه"));
        buy.performClick();
        run.settle();
        // The tapped package is held as the cached package, which is how the test sees which sku
        // went to the market.
        assertEquals("coin100", AppPrefs.cachedPackage.getSkuId());
        TextView cont = button(list, R.id.btnSubscribe);
        assertEquals("خرید نشان طلایی", cont.getText().toString());
        cont.performClick();
        run.settle();
        assertEquals("gold_month", AppPrefs.cachedPackage.getSkuId());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(List.of(), run.startedScreens());
    }
}
