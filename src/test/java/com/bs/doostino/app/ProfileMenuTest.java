/*
 * Tests the sheet shown for another user, reached by tapping the first row of the list opened from
 * the home menu's today item. The Before method registers the signed-in user and adds a second
 * user, Ali, whose maps on the fake server are read to check each action. openSheet opens the list
 * once per test and, before each new sheet, dismisses any dialog still showing. Menu actions go
 * through the sheet's popup window. The tests check either the server's state, the texts of the
 * latest dialog or toast, or the intents the app started.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity;
import com.bs.doostino.app.activity.admin.usertransfer.AdminUserTransferActivity;
import com.bs.doostino.app.activity.block.BlockActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.app.call2.ui.CallActivity;
import com.bs.doostino.app.model.Users;

import app.profile.ProfileBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Another user's profile sheet, X: its overflow menu (coin
 * transfer, block, the block list, the user's messages and transfers), the report (in the report
 * button's menu) and the video call button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest extends AppTest {
    /**
     * The signed-in user's map on the fake server, changed in place to give credit or
     * subscriptions.
     */
    private Map<String, Object> me;
    private Map<String, Object> ali;
    /**
     * The list screen is kept after it first opens, so later sheets in the same test come from the
     * same screen.
     */
    private SearchListActivity list;

    @Before
    public void start() {
        me = run.registeredUser("09120000001");
        // This boolean pref is set on the application before any screen opens.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        ali.put("market", "myket");
    }

    /** Ali's profile sheet, from his row in the list of those who joined today (the list opens once). */
    private ProfileBottomSheet openSheet() throws Exception {
        if (list == null) {
            MainActivity home = run.openHome();
            home.imgAction();
            // The home menu's today item starts the list screen, which is then opened by following
            // its intent.
            home.getMenuDialog().findViewById(R.id.menu_today).performClick();
            run.settle();
            list = (SearchListActivity) run.follow(run.startedIntents().get(0));
        }
        // What is still open over the list is closed first, as the user does.
        for (android.app.Dialog open : ShadowDialog.getShownDialogs()) if (open.isShowing()) open.dismiss();
        // Settling after the dismissals lets them finish before the row is clicked.
        run.settle();
        // The first row is taken as Ali's, the one other user the setup adds.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        return (ProfileBottomSheet) ShadowDialog.getLatestDialog();
    }

    /** The sheet's overflow menu, from its menu button. */
    private View menu(ProfileBottomSheet sheet) {
        sheet.binding.btnMenu.performClick();
        run.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A transfer from the sheet's menu; returns how many requests the server got for it. */
    private int transfer(String amount) throws Exception {
        menu(openSheet()).findViewById(R.id.btnTransfer).performClick();
        run.settle();
        View sheet = dialogView();
        ((EditText) sheet.findViewById(R.id.transfer_box)).setText(amount);
        // Counting requests before and after the submit gives how many the submit caused; for 20
        // the count stays the same, so the result is 0.
        int asked = run.server.web.getRequestCount();
        sheet.findViewById(R.id.transfer_submit_button).performClick();
        run.settle();
        return run.server.web.getRequestCount() - asked;
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The screen the app started last, opened, and the user it was started for. */
    private String startedFor(Class<?> screen) throws Exception {
        List<Intent> started = run.startedIntents();
        // Only the last started intent is checked, so screens started earlier in the test do not
        // matter.
        Intent intent = started.get(started.size() - 1);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        run.follow(intent);
        // The user the screen was started for is read from the Profile extra after the screen is
        // opened.
        return ((Users.User) intent.getSerializableExtra("Profile")).getId();
    }

    @Test
    public void aTransferFromTheMenuMovesCoinsWithinTheCredit() throws Exception {
        // The subscribes list is changed in place, so the server sees the golden subscription
        // without a new user.
        me.put("credit", 100);
        ((List<String>) me.get("subscribes")).add("golden");

        // Under the minimum of 30 nothing is asked of the server.
        assertEquals(0, transfer("20"));
        // With no request sent, the credit stays at 100.
        assertEquals(100, me.get("credit"));

        transfer("60");
        // Sending 60 out of 100 leaves 40.
        assertEquals(40, me.get("credit"));
        assertEquals(60, ali.get("credit"));
        assertTrue(AppRun.texts(dialogView()).contains("60 " + list.getString(R.string.coin)));

        // A transfer above the credit is refused, and the user is offered the coin shop.
        transfer("50");
        // The next 50 is more than the remaining 40, so both credits stay as they were.
        assertEquals(40, me.get("credit"));
        assertEquals(60, ali.get("credit"));
        assertTrue(AppRun.texts(dialogView()).contains("خرید سکه با تخفیف"));
    }

    @Test
    public void theMenuBlocksTheUserAndOpensTheBlockListAndTheUsersScreens() throws Exception {
        ProfileBottomSheet sheet = openSheet();
        menu(sheet).findViewById(R.id.btnBlock).performClick();
        run.settle();
        // Ali's id becomes the only entry in the user's blocked list.
        assertEquals(List.of(ali.get("id")), me.get("blockedUsers"));
        assertTrue(AppRun.texts(dialogView()).contains(list.getString(R.string.user_blocked)));

        // A new sheet is opened for each menu item, since openSheet first closes the dialog the
        // previous action left open.
        menu(openSheet()).findViewById(R.id.btnBlockList).performClick();
        run.settle();
        assertEquals(List.of(BlockActivity.class.getName()), run.startedScreens());

        menu(openSheet()).findViewById(R.id.btnShowPackages).performClick();
        run.settle();
        // The packages button starts AdminUserMessageActivity for Ali, and the admin panel button
        // starts AdminUserTransferActivity for him.
        assertEquals(ali.get("id"), startedFor(AdminUserMessageActivity.class));
        menu(openSheet()).findViewById(R.id.btnAdminPanel).performClick();
        run.settle();
        assertEquals(ali.get("id"), startedFor(AdminUserTransferActivity.class));
    }

    @Test
    public void theReportButtonSendsTheChosenReason() throws Exception {
        openSheet().binding.reportButton.performClick();
        run.settle();
        // The report button opens a popup; its report item, found by text, opens the dialog
        // listing the reasons.
        run.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                list.getString(R.string.c_report));
        View row = AppRun.find(dialogView(), "عکس پروفایل این شخص نامناسب است");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The click goes to the list row holding the reason text, found by walking up from the
        // text to the RecyclerView's direct child.
        row.performClick();
        run.settle();
        // The first stored report holds who was reported, who reported and the reason's text.
        Map<String, Object> report = run.server.state.reports.get(0);
        assertEquals(ali.get("id"), report.get("reportedUserId"));
        assertEquals(me.get("id"), report.get("reporterId"));
        assertEquals("عکس پروفایل این شخص نامناسب است", report.get("reason"));
        assertEquals(List.of("گزارش ارسال شد"), AppRun.texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aVipCallsAUserWhoTakesCalls() throws Exception {
        ((List<String>) me.get("subscribes")).add("unlimit_chat");

        // With his calls off, the user is told so.
        openSheet().binding.imgLike.performClick();
        run.settle();
        // Ali's calls are off at first, so the call button only shows a toast.
        assertEquals(List.of("تماسهای دریافتی کاربر غیرفعال است!"), AppRun.texts(ShadowToast.getLatestToast().getView()));

        ali.put("isCallAvailable", true);
        openSheet().binding.imgLike.performClick();
        run.settle();
        run.tap(dialogView(), "تماس");
        Intent call = run.startedIntents().get(0);
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        // The call screen gets both users' ids and the video call type as extras.
        assertEquals(ali.get("id"), call.getStringExtra("extra_remote_user_id"));
        assertEquals(me.get("id"), call.getStringExtra("extra_local_user_id"));
        assertEquals("VIDEO", call.getStringExtra("extra_call_type"));
    }

    @Test
    public void callsAreForVipsAndOthersAreOfferedTheShop() throws Exception {
        // Ali takes calls, but without the unlimit_chat subscription the button leads to the VIP
        // offer, whose button opens the shop.
        ali.put("isCallAvailable", true);
        openSheet().binding.imgLike.performClick();
        run.settle();
        run.tap(dialogView(), list.getString(R.string.become_vip_button));
        assertEquals(List.of(ShopActivity.class.getName()), run.startedScreens());
    }
}
