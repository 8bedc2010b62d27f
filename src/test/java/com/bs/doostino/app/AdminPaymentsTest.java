/*
 * Tests an admin's view of one user's payments, reached through the profile sheet of the user's
 * row in the home menu's new users list. start adds a subscription package whose subscribeType the
 * first test gives to Ali. Each test puts payment maps into run.server.state.payments with
 * payment(), opens the screen through payments(), and checks rows, the total and the count. It
 * also checks what deactivating a payment changes in Ali's server map: subscribes or credit.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;

import app.profile.ProfileBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's payments as an admin opens them from the user's profile sheet: a page of 20 at a time,
 * and an active package deactivated, after which it no longer counts for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminPaymentsTest extends AppTest {
    /**
     * Ali's server map; each payment's userId points at it, and the deactivation tests read his
     * subscribes and credit from it.
     */
    private Map<String, Object> ali;

    @Before
    public void start() {
        // Makes the signed-in user an admin, so the profile sheet offers the payments row.
        run.registeredUser("09120000001").put("isAdmin", true);
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", "s1");
        pack.put("type", "subscription");
        pack.put("subscribeType", "unlimit_chat");
        // The package s1 with subscribeType unlimit_chat, which links a subscription payment to
        // the entry in Ali's subscribes.
        pack.put("title", "اشتراک نامحدود");
        run.server.state.packages.add(pack);
    }

    /** Ali's profile sheet, from his row in the home menu's new users. */
    private ProfileBottomSheet sheet() throws Exception {
        MainActivity home = run.openHome();
        home.imgAction();
        // The new users item of the home menu opens a search list whose first row is Ali.
        home.getMenuDialog().findViewById(R.id.menu_allnew).performClick();
        run.settle();
        ((SearchListActivity) run.follow(run.startedIntents().get(0))).recyclerView
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        return (ProfileBottomSheet) ShadowDialog.getLatestDialog();
    }

    /** Ali's payments, from the payments row of his profile sheet. */
    private AdminUserPaymentActivity payments() throws Exception {
        // The reccomend view of the sheet is the row that starts the payments screen.
        sheet().binding.reccomend.performClick();
        run.settle();
        return (AdminUserPaymentActivity) run.follow(run.startedIntents().get(0));
    }

    private Map<String, Object> payment(String id, String type, String packageId, int count, int price, String expireDate) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("userId", ali.get("id"));
        payment.put("id", id);
        payment.put("type", type);
        payment.put("price", price);
        payment.put("count", count);
        payment.put("regDate", "1404/01/02 10:00:00");
        payment.put("expireDate", expireDate);
        // The package title is set to the payment id, so the row's purchase type line shows that
        // id, for example vip or p25.
        payment.put("package", Map.of("id", packageId, "title", id, "description", ""));
        // The purchase token is "t-" plus the id, so a row can be matched to its payment by token.
        payment.put("payment", Map.of("id", id, "status", true, "purchaseToken", "t-" + id, "type", "myket", "payDate", "1404/01/02 10:00:00"));
        run.server.state.payments.add(payment);
        return payment;
    }

    private View row(AdminUserPaymentActivity screen, int position) {
        // Scrolls first, so the view holder at this position is laid out before it is read.
        screen.<RecyclerView>findViewById(R.id.recyclerView).scrollToPosition(position);
        run.settle();
        return screen.<RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(AdminUserPaymentActivity screen, int id) {
        return screen.<TextView>findViewById(id).getText().toString();
    }

    /**
     * A tap on an active payment opens a dialog, and the deactivate button is then picked by its
     * text.
     */
    private void deactivate(AdminUserPaymentActivity screen, int position) {
        row(screen, position).performClick();
        run.settle();
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "غیرفعال کردن");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdminDeactivatesTheUsersSubscriptionAndItNoLongerCounts() throws Exception {
        ((List<String>) ali.get("subscribes")).add("unlimit_chat");
        // A price of 500000 shows as 50,000 both in the row and in the total, a tenth of the
        // stored price; the far-off expireDate keeps it active.
        payment("vip", "subscription", "s1", 0, 500000, "1499/01/01 00:00:00");
        AdminUserPaymentActivity screen = payments();
        View row = row(screen, 0);
        List<String> texts = AppRun.texts(row);
        assertTrue(texts.toString(), texts.containsAll(List.of("نوع خرید: vip", "50,000", "تراکنش موفق", "(مایکت)", "توکن پرداخت: t-vip")));
        assertEquals(View.GONE, row.findViewById(R.id.imgExpired).getVisibility());
        assertEquals("جمع مبلغ: 50,000 تومان", text(screen, R.id.txtAmount));

        deactivate(screen, 0);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("انجام شد"));
        // Deactivating removes unlimit_chat, the package's subscribeType, from Ali's subscribes.
        assertEquals(List.of(), ali.get("subscribes"));
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.imgExpired).getVisibility());
        // The row is now marked expired, and it drops out of the total but not out of the count.
        assertEquals("جمع مبلغ: 0 تومان", text(screen, R.id.txtAmount));
        assertEquals("1 خرید", text(screen, R.id.txtCount));
    }

    @Test
    public void aDeactivatedCoinPackTakesItsCoinsBackAndAnEndedPackageOffersNothing() throws Exception {
        // Ali holds 700 credit; the coin pack gave him 500, so taking it back leaves 700 − 500 =
        // 200.
        ali.put("credit", 700);
        payment("coins", "shop", "c1", 500, 300000, "1499/01/01 00:00:00");
        // A subscription whose expireDate has already passed.
        payment("old", "subscription", "s1", 0, 200000, "1400/01/01 00:00:00");
        AdminUserPaymentActivity screen = payments();
        deactivate(screen, 0);
        assertEquals(200, ((Number) ali.get("credit")).intValue());
        // Only the ended subscription's 200000 is left in the total, shown as 20,000; the
        // deactivated coin pack's 300000 no longer counts.
        assertEquals("جمع مبلغ: 20,000 تومان", text(screen, R.id.txtAmount));

        // The ended subscription shows as such; a tap on it asks nothing.
        Dialog done = ShadowDialog.getLatestDialog();
        done.dismiss();
        View ended = row(screen, 1);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.imgExpired).getVisibility());
        ended.performClick();
        run.settle();
        // No new dialog appears, so the latest dialog is still the dismissed one.
        assertSame(done, ShadowDialog.getLatestDialog());
        assertFalse(done.isShowing());
    }

    @Test
    public void thePaymentsComeAPageAtATimeAsTheListReachesItsEnd() throws Exception {
        // 25 payments, 5 more than the first page of 20 holds.
        for (int i = 1; i <= 25; i++) payment("p" + i, "shop", "c1", 100, 10000, "1499/01/01 00:00:00");
        AdminUserPaymentActivity screen = payments();
        RecyclerView list = screen.<RecyclerView>findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());
        // The count is 25 from the start, although only 20 rows are loaded.
        assertEquals("25 خرید", text(screen, R.id.txtCount));
        list.scrollToPosition(19);
        run.settle();
        // Scrolling to the last loaded row, index 19, loads the remaining 5.
        assertEquals(25, list.getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(screen, 24)).contains("نوع خرید: p25"));
    }
}
