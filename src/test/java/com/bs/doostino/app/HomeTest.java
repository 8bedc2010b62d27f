/*
 * Robolectric tests of the home screen's tabs and back navigation, the drawer's header, night
 * switch and menu items, the hidden admin bar and its password, text shared into the app, the
 * credit and support buttons, the register gift and the likes-tab badge. Each test seeds the fake
 * server state behind `run`, opens home, acts on views and calls settle. Only then does it read
 * views, preferences or the user map. Screens that start are compared by class name after the
 * earlier ones are drained, so each check sees only what its own action started.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager2.widget.ViewPager2;

import com.bs.doostino.app.activity.faq.FAQActivity;
import com.bs.doostino.app.activity.GiftActivity;
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity;
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity;
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity;
import com.bs.doostino.app.activity.admin.chart.ChartActivity;
import com.bs.doostino.app.activity.admin.report.AdminReportActivity;
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity;
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity;
import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.bs.doostino.app.activity.OtherMyAppActivity;
import com.bs.doostino.app.activity.PrivacyActivity;
import com.bs.doostino.app.activity.block.BlockActivity;
import com.bs.doostino.app.activity.notification.NotificationActivity;
import com.bs.doostino.app.activity.setting.SettingActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.app.activity.spam.SpamActivity;
import com.bs.doostino.app.model.Users;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bs.doostino.app.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen, as the splash opens it for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {
    @Test
    public void theHomeShellShowsItsTabsAndBackReturnsHomeBeforeLeaving() throws Exception {
        run.registeredUser("09120000001");
        MainActivity home = run.openHome();
        TabLayout tabs = home.getBinding().content.tabLayout;
        ViewPager2 pager = home.getBinding().content.viewPager;
        // The tab layout is expected to hold five tabs.
        assertEquals(5, tabs.getTabCount());

        tabs.getTabAt(0).select();
        run.settle();
        assertEquals(0, pager.getCurrentItem());
        // Back from tab 0 moves the pager to item 4 instead of leaving the screen.
        home.onBackPressed();
        run.settle();
        assertEquals(4, pager.getCurrentItem());

        // From item 4 the first back does not finish the activity and the second does.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theDrawerShowsTheProfileSwitchesToNightAndOpensEachScreen() throws Exception {
        run.registeredUser("09120000001");
        MainActivity home = run.openHome();
        NavigationView drawer = home.getBinding().navView;
        // The drawer header shows the name the fixture gives the registered user.
        assertTrue(AppRun.texts(drawer.getHeaderView(0)).contains("Sara"));

        // The day/night switch: off is night.
        drawer.getHeaderView(0).findViewById(R.id.dayNightSwitch).performClick();
        run.settle();
        // Turning the switch stores darkmode as true and sets the process-wide night mode to yes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("darkmode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static in AppCompatDelegate, so it is set back to day here to
        // keep it from carrying into the drawer checks that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        run.settle();

        // Each drawer item id is mapped to the one activity it must start; the linked map keeps
        // the order the items are tried in.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.menu_shop_premium_store, ShopActivity.class);
        screens.put(R.id.menu_shop_notifs, NotificationActivity.class);
        screens.put(R.id.drawer_settings, SettingActivity.class);
        screens.put(R.id.drawer_block_list, BlockActivity.class);
        screens.put(R.id.drawer_spam_list, SpamActivity.class);
        screens.put(R.id.drawer_gift, GiftActivity.class);
        screens.put(R.id.drawer_other_apps, OtherMyAppActivity.class);
        screens.put(R.id.drawer_privacy, PrivacyActivity.class);
        // Drains the screens started while home opened, so the first item's check sees only its
        // own screen.
        run.startedScreens();
        for (Map.Entry<Integer, Class<?>> item : screens.entrySet()) {
            drawer.getMenu().performIdentifierAction(item.getKey(), 0);
            assertEquals(List.of(item.getValue().getName()), run.openStarted());
        }
    }

    @Test
    public void theAdminBarIsForAdminsWhomThePasswordMakes() throws Exception {
        // The password lives in the server state; entering it is what turns the user into an
        // admin.
        run.server.state.adminPassword = "open-sesame";
        Map<String, Object> user = run.registeredUser("09120000001");
        MainActivity home = run.openHome();
        View adminBar = home.getBinding().adminBar.layoutAdmin;
        // A user who is not an admin does not see the admin bar.
        assertEquals(View.GONE, adminBar.getVisibility());
        // No screenshots of the app for a user.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // A wrong password and then the right one: after each try isAdmin must equal whether the
        // entry matched, so it is false first and then true.
        for (String password : new String[]{"guess", "open-sesame"}) {
            // The hidden entry is a long press on the notices item's action view, which opens the
            // password dialog.
            home.getBinding().navView.getMenu().findItem(R.id.menu_shop_notifs).getActionView().performLongClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.current_password_ep)).setText(password);
            // android.R.id.button1 is the dialog's positive button.
            dialog.findViewById(android.R.id.button1).performClick();
            run.settle();
            assertEquals(password.equals("open-sesame"), user.get("isAdmin"));
        }
        // The bar appears once the user is promoted, without reopening home.
        assertEquals(View.VISIBLE, adminBar.getVisibility());
    }

    @Test
    public void sharedTextIsKeptToSendWhenItFitsAMessage() throws Exception {
        // The server sets the message limit as the string "10".
        run.server.state.settings.put("message_max_length", "10");
        run.registeredUser("09120000001");
        run.openHome();
        Context app = RuntimeEnvironment.getApplication();

        // The first text fits within 10 characters and the second is longer.
        for (String text : new String[]{"سلام!", "یک متن خیلی بلند"}) {
            // A plain-text send intent, the kind another app's share sheet delivers.
            Intent share = new Intent(app, MainActivity.class).setAction(Intent.ACTION_SEND)
                    .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            MainActivity home = (MainActivity) run.follow(share);
            // Text that fits is kept as shared text and the title switches to msg6; longer text is
            // dropped to null and the title shows msg1.
            assertEquals(text.length() <= 10 ? text : null, home.getSharedText());
            assertEquals(app.getString(text.length() <= 10 ? R.string.msg6 : R.string.msg1),
                    home.getBinding().content.txtTitle.getText().toString());
        }
    }

    @Test
    public void theTopBarShowsTheCreditAndOpensTheShopAndSupport() throws Exception {
        // The support user's id comes from server settings, and the support button must hand that
        // user to the FAQ screen.
        Map<String, Object> support = run.server.state.addUser("09120000000", "Support", "male", 30);
        run.server.state.settings.put("support_chat_user_id", (String) support.get("id"));
        run.registeredUser("09120000001").put("credit", 1250);
        MainActivity home = run.openHome();
        run.startedScreens();

        // A credit of 1250 is shown with a grouping comma and a trailing space, as "1,250 ".
        assertEquals("1,250 ", home.getBinding().content.txtCredit.getText().toString());
        home.getBinding().content.txtCredit.performClick();
        run.settle();
        assertEquals(List.of(ShopActivity.class.getName()), run.startedScreens());
        home.findViewById(R.id.support).performClick();
        run.settle();
        // The FAQ intent carries the support user as a serializable Users.User under "Profile".
        Intent faq = run.startedIntents().get(0);
        assertEquals(FAQActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(support.get("id"), ((Users.User) faq.getSerializableExtra("Profile")).getId());
    }

    @Test
    public void theRegisterGiftIsGivenOnce() throws Exception {
        run.server.state.gifts.put("register", 50);
        Map<String, Object> user = run.registeredUser("09120000001");
        MainActivity home = run.openHome();

        // The text of every shown dialog is joined, so the gift message is found even if another
        // dialog came after it, and the joined string also serves as the failure message.
        String dialog = "";
        for (Dialog shown : ShadowDialog.getShownDialogs()) dialog += AppRun.texts(shown.getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("50 سکه بابت عضویت به شما هدیه داده شد."));
        assertEquals(50, user.get("credit"));
        // The top bar shows the new credit straight away.
        assertEquals("50 ", home.getBinding().content.txtCredit.getText().toString());
        // A second opening must not add the 50 coins again.
        run.openHome();
        assertEquals(50, user.get("credit"));
    }

    @Test
    public void theAdminBarOpensTheAdminScreens() throws Exception {
        // The user is made an admin directly on the server map, skipping the password.
        run.registeredUser("09120000001").put("isAdmin", true);
        MainActivity home = run.openHome();
        run.startedScreens();

        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.imgAdminMessage, AdminChatSupportActivity.class);
        screens.put(R.id.imgAdminAvatar, AdminAvatarsActivity.class);
        screens.put(R.id.imgAdminMarket, ZenleRenActivity.class);
        screens.put(R.id.imgAdminReport, AdminReportActivity.class);
        screens.put(R.id.imgAdminUsersBlock, AdminUsersBlockActivity.class);
        screens.put(R.id.imgAdminSetting, AdminSettingActivity.class);
        screens.put(R.id.imgAdminProfile, ProfileActivity.class);
        screens.put(R.id.imgAdminStats, ChartActivity.class);
        for (Map.Entry<Integer, Class<?>> item : screens.entrySet()) {
            home.findViewById(item.getKey()).performClick();
            run.settle();
            // Each admin icon must start exactly one screen, of its mapped class.
            assertEquals(List.of(item.getValue().getName()), run.openStarted());
        }
    }

    @Test
    public void theLikesTabCountsNewLikesAndVisitsUntilItIsSeen() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        user.put("likedCount", 15);
        user.put("visitedCount", 7);
        // These long prefs hold the like and visit counts stored on the device, which differ from
        // the server's 15 and 7; with these numbers the tab's badge must read "7" and hide once
        // the tab is selected.
        AppPrefs.putLongPref(RuntimeEnvironment.getApplication(), "likecount", 10);
        AppPrefs.putLongPref(RuntimeEnvironment.getApplication(), "visitcount", 9);
        MainActivity home = run.openHome();

        TabLayout tabs = home.getBinding().content.tabLayout;
        BadgeDrawable badge = tabs.getTabAt(1).getBadge();
        assertTrue(badge.isVisible());
        assertEquals("7", badge.getText());
        tabs.getTabAt(1).select();
        run.settle();
        assertFalse(badge.isVisible());
    }
}
