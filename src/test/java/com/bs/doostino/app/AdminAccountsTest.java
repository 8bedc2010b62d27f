/*
 * Drives the admin's user-account screens end to end in Robolectric against the test server's
 * state maps. Each test seeds users, transfers, gifts or packages into that state and makes the
 * change through the app's own screens. It then opens the matching admin list and checks the rows
 * against the server maps. Last, it taps a row and checks whose profile sheet opens. The helpers
 * share the cached home screen and today-list, so a sheet opened again reuses both.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.GiftActivity;
import com.bs.doostino.app.activity.admin.imeiuser.IMEIUserUserListActivity;
import com.bs.doostino.app.activity.admin.usergifts.AdminUserGiftsActivity;
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity;
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;

import app.profile.ProfileBottomSheet;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.Purchase;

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
 * An admin's look at a user's accounts: the coins the user sent and received, the gifts the user
 * was given, the accounts on the user's device (each from the user's profile sheet), and the shop's
 * buyers (from the admin bar); each row opens the user it names.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminAccountsTest extends AppTest {
    /**
     * The server's map for the signed-in admin; changes to it are what the server answers with.
     */
    private Map<String, Object> me;
    private Map<String, Object> ali;
    private MainActivity home;
    private SearchListActivity list;

    @Before
    public void start() {
        // Empties IabHelper's purchases so a purchase set in one test does not carry into the
        // next.
        IabHelper.clearPurchases();
        me = run.registeredUser("09120000001");
        // The admin flag is put on the server's record, so the app learns it from the server.
        me.put("isAdmin", true);
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        ali.put("market", "myket");
    }

    /** Ali's profile sheet, from his row in the list of those who joined today (the list opens once). */
    private ProfileBottomSheet openSheet() throws Exception {
        if (home == null) home = run.openHome();
        // The list is opened once per test; later calls only close dialogs and tap Ali's row
        // again.
        if (list == null) {
            // Called before the tap so that index 0 below is taken as the screen this menu row
            // starts.
            run.startedScreens();
            home.imgAction();
            home.getMenuDialog().findViewById(R.id.menu_today).performClick();
            run.settle();
            list = (SearchListActivity) run.follow(run.startedIntents().get(0));
        }
        // What is still open over the list is closed first, as the user does.
        for (android.app.Dialog open : ShadowDialog.getShownDialogs()) if (open.isShowing()) open.dismiss();
        return tapRow(list.recyclerView, "Ali");
    }

    /** Ali's profile sheet's overflow menu, where the row of this id is tapped. */
    private void tapInMenu(int row) throws Exception {
        // Every call opens a fresh sheet before showing its menu, so each menu action starts from
        // Ali's sheet.
        openSheet().binding.btnMenu.performClick();
        run.settle();
        // The menu is a PopupWindow, not a dialog, so it is reached through Robolectric's latest
        // popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        run.settle();
    }

    /** The screen started last, opened. */
    private android.app.Activity openLast() throws Exception {
        List<Intent> started = run.startedIntents();
        // The last intent is used, so intents left from earlier taps in the same test do not
        // matter.
        return run.follow(started.get(started.size() - 1));
    }

    /** Taps the list row that shows this text and returns the profile sheet it opens. */
    private ProfileBottomSheet tapRow(RecyclerView rows, String text) {
        View row = AppRun.find(rows, text);
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
        run.settle();
        // Throws a ClassCastException if the latest dialog is not a profile sheet.
        return (ProfileBottomSheet) ShadowDialog.getLatestDialog();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theUsersTransfersShowWhatTheUserSentAndWhatTheAppsTransferGaveHim() throws Exception {
        Map<String, Object> reza = run.server.state.addUser("09350000003", "Reza", "male", 25);
        // What Ali sent Reza before.
        run.server.state.transfers.add(Map.of("id", "t0", "fromId", ali.get("id"), "toId", reza.get("id"), "amount", 10,
                "regDate", "1404/10/11 10:00:00"));
        // The admin starts with 100 coins and a "golden" subscription before giving any.
        me.put("credit", 100);
        ((List<String>) me.get("subscribes")).add("golden");

        // The admin gives Ali coins from his profile sheet's menu.
        tapInMenu(R.id.btnTransfer);
        View transfer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An amount past what a number holds sends nothing.
        ((EditText) transfer.findViewById(R.id.transfer_box)).setText("3000000000");
        transfer.findViewById(R.id.transfer_submit_button).performClick();
        run.settle();
        // 3,000,000,000 is above the int maximum of 2,147,483,647; the admin's credit staying at
        // 100 shows nothing left.
        assertEquals(100, me.get("credit"));
        ((EditText) transfer.findViewById(R.id.transfer_box)).setText("60");
        transfer.findViewById(R.id.transfer_submit_button).performClick();
        run.settle();
        // The second, valid amount of 60 reaches Ali.
        assertEquals(60, ali.get("credit"));

        tapInMenu(R.id.btnAdminPanel);
        AdminUserTransferActivity transfers = (AdminUserTransferActivity) openLast();
        assertEquals("نقل و انتقال سکه Ali", transfers.binding.titleText.getText().toString());
        // Sent and received together, the earlier first.
        List<String> texts = AppRun.texts(transfers.binding.recyclerView);
        // The seeded transfer to Reza takes the first row, as its amount text followed by its date
        // text.
        assertEquals(List.of("10 سکه ارسال شده به Reza", "1404/10/11 10:00:00"), texts.subList(0, 2));
        // Index 2 is the next row: the 60 coins just received from the admin, who shows as Sara.
        assertEquals("60 سکه دریافت شده از Sara", texts.get(2));
        assertEquals(View.GONE, transfers.binding.loadingLayout.getVisibility());

        // A row opens the other party of that transfer, here Reza.
        assertEquals("Reza", tapRow(transfers.binding.recyclerView, "10 سکه ارسال شده به Reza").profile.getName());
    }

    @Test
    public void theUsersGiftsShowTheInviteGiftHeGotForTheAdminsCode() throws Exception {
        run.server.state.gifts.put("invite", 30);
        home = run.openHome();
        run.startedScreens();
        // Opens the gift screen from the drawer menu by its item id, the same way as a tap.
        home.getBinding().navView.getMenu().performIdentifierAction(R.id.drawer_gift, 0);
        GiftActivity gift = (GiftActivity) run.follow(run.startedIntents().get(0));
        ((EditText) gift.findViewById(R.id.edit_invite_code)).setText((String) ali.get("id"));
        gift.findViewById(R.id.btn_gift_code).performClick();
        run.settle();
        assertEquals(30, ali.get("credit"));

        // On the admin's view of Ali's sheet, this control opens the gifts screen, as the cast
        // below expects.
        openSheet().binding.cbLike.performClick();
        run.settle();
        AdminUserGiftsActivity gifts = (AdminUserGiftsActivity) openLast();
        assertEquals("سکه های هدیه Ali", gifts.binding.title.getText().toString());
        assertEquals(1, gifts.adapter.getVisibleItems().size());
        List<String> row = AppRun.texts(gifts.binding.recyclerView);
        // The one row names the gift kind, the giver, who shows as Sara, and the amount.
        assertTrue(row.containsAll(List.of("invite", "Sara", "30 سکه")));
        assertEquals(View.GONE, gifts.binding.emptyView.getVisibility());
    }

    @Test
    public void aRowOfTheAccountsOnTheUsersDeviceOpensThatAccount() throws Exception {
        ali.put("imei", "350000000000001");
        // A second account with the same IMEI is what puts Ali2 on Ali's device list.
        run.server.state.addUser("09350000004", "Ali2", "male", 30).put("imei", "350000000000001");
        tapInMenu(R.id.btnImeiUsers);
        IMEIUserUserListActivity twins = (IMEIUserUserListActivity) openLast();
        StoryStatisticsTest.assertAvatarBesideName(twins.binding.list.getChildAt(0));
        assertEquals("Ali2", tapRow(twins.binding.list, "Ali2").profile.getName());
    }

    @Test
    public void aCoinPurchaseFromTheShopShowsAmongTheBuyersAndOpensTheBuyer() throws Exception {
        // Only the one pack is left, so it sits at adapter position 0.
        run.server.state.packages.clear();
        run.server.state.packages.add(new LinkedHashMap<>(Map.of("_id", "c1", "type", "shop", "title", "سکه",
                "description", "صد سکه", "count", 100, "price", 50000, "skuId", "coin100")));
        home = run.openHome();
        run.startedScreens();
        home.findViewById(R.id.txtCredit).performClick();
        run.settle();
        ShopActivity shop = (ShopActivity) run.follow(run.startedIntents().get(0));
        // The purchase is set before the buy tap; its productId matches the pack's skuId.
        IabHelper.setPurchase(new Purchase("inapp", "{\"productId\":\"coin100\",\"purchaseToken\":\"t1\"}", ""));
        RecyclerView packs = shop.binding.recyclerView;
        // Scrolling to the pack and settling lays it out; findViewHolderForAdapterPosition returns
        // null for a row not laid out.
        packs.scrollToPosition(0);
        run.settle();
        ((TextView) packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnBuy)).performClick();
        run.settle();
        // The credit equals the pack's count of 100.
        assertEquals(100, me.get("credit"));

        home.findViewById(R.id.imgAdminMarket).performClick();
        run.settle();
        ZenleRenActivity buyers = (ZenleRenActivity) openLast();
        assertEquals(1, buyers.adapter.getVisibleItems().size());
        List<String> row = AppRun.texts(buyers.binding.list);
        // The row shows 5000, a tenth of the pack's price of 50000, with the toman unit; the row's
        // texts form the failure message.
        assertTrue(row.toString(), row.containsAll(List.of("Sara", AppUiUtils.formatNumber(5000) + " تومان")));
        // The buyer's row opens the admin's own profile, since the admin made the purchase.
        assertEquals(me.get("id"), tapRow(buyers.binding.list, "Sara").profile.getId());
    }
}
