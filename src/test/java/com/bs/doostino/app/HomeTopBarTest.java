/*
 * Robolectric tests of the home screen's top bar and start-up work, each seeding the fake server
 * state behind `run`, opening home and then driving dialogs, the walkthrough overlay or started
 * intents. Some checks reach into view state: the notices badge is read by reflection, and
 * walkthrough steps are found among the decor view's children and touched at their target's
 * centre. Drawer animations are finished by drawing frames while the main looper's clock moves on.
 * Whether the walkthrough appears depends on tapraget_once_opened, which its last step sets, and
 * some tests set it first so offers are the latest dialog.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.main.IconBadge;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.notification.NotificationActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.app.call2.ui.CallService;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's top bar and start-up work: notices, offers, the walkthrough, the admin's
 * broadcast and flag, the version update, the push token and the call service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTopBarTest extends AppTest {
    /**
     * The badge is a private field of IconBadge read by reflection, so renaming that field makes
     * this throw NoSuchFieldException.
     */
    private static boolean badgeShown(MainActivity home) throws Exception {
        Field badge = IconBadge.class.getDeclaredField("badge");
        badge.setAccessible(true);
        return ((BadgeDrawable) badge.get(home.getHighlighter())).isVisible();
    }

    @SuppressWarnings("unchecked")
    private static void vip(Map<String, Object> user) {
        ((List<String>) user.get("subscribes")).add("unlimit_chat");
    }

    /**
     * Joined with "|", so callers can check a substring anywhere in the latest dialog and can
     * reuse the string as a failure message.
     */
    private static String dialogTexts() {
        return String.join("|", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void theNoticesIconIsMarkedUntilTheNewestNoticeIsRead() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        // One notice is queued before home opens, so the bell is marked from the start.
        run.server.state.notify((String) user.get("id"), "خوش آمدید");
        MainActivity home = run.openHome();
        assertEquals("چت و دوستیابی", home.getBinding().content.txtTitle.getText().toString());
        assertTrue(badgeShown(home));

        home.findViewById(R.id.imgNotification).performClick();
        run.settle();
        // Opening the notices screen and coming back from it is what clears the mark.
        NotificationActivity notices = (NotificationActivity) run.follow(run.startedIntents().get(0));
        notices.onBackPressed();
        run.settle();
        assertFalse(badgeShown(home));
    }

    @Test
    public void aVipUserIsOfferedTheGoldenPackageThatOpensTheShop() throws Exception {
        vip(run.registeredUser("09120000001"));
        Map<String, Object> golden = new LinkedHashMap<>();
        golden.put("_id", "g1");
        golden.put("title", "نشان طلایی");
        golden.put("description", "یک ماه");
        // The package is stored at price 1000 with discount 20; the checks below expect one shown
        // price beginning "120" and one beginning "100", looking only at leading digits.
        golden.put("price", 1000);
        golden.put("discount", 20);
        golden.put("type", "subscription");
        golden.put("subscribeType", "golden");
        run.server.state.packages.add(golden);
        // The walkthrough is skipped so the golden offer is the latest dialog.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        run.openHome();
        // Drains the screens started while home opened.
        run.startedScreens();

        Dialog offer = ShadowDialog.getLatestDialog();
        List<String> texts = AppRun.texts(offer.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("نشان طلایی") && texts.contains("یک ماه"));
        // The struck-through price is the price before the discount.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("120")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("100")));
        // Buying the golden package opens the shop inside the app.
        offer.findViewById(R.id.btnBuy).performClick();
        run.settle();
        assertEquals(List.of(ShopActivity.class.getName()), run.startedScreens());
    }

    @Test
    public void aUserWithAdsIsOfferedTheRemoveAdsPackagesInTheirCarousel() throws Exception {
        run.registeredUser("09120000001");
        Map<String, Object> removeAds = new LinkedHashMap<>();
        removeAds.put("_id", "r1");
        removeAds.put("title", "بدون تبلیغ");
        removeAds.put("description", "یک ماه");
        removeAds.put("price", 500);
        removeAds.put("type", "subscription");
        removeAds.put("subscribeType", "remove_ads");
        run.server.state.packages.add(removeAds);
        run.openHome();

        // The walkthrough is not skipped here, and the remove-ads offer is still the latest
        // dialog.
        List<String> texts = AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("بدون تبلیغ") && texts.contains("یک ماه"));
    }

    @Test
    public void aVipOnlyListAsksAUserWithoutVipToBuyIt() throws Exception {
        run.registeredUser("09120000001");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        MainActivity home = run.openHome();
        run.startedScreens();

        // The action icon opens the lists menu; menu_allnew is a list for VIP users, so a user
        // without VIP gets a dialog with msg10_title.
        home.imgAction();
        home.getMenuDialog().findViewById(R.id.menu_allnew).performClick();
        run.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(dialog).contains(home.getString(R.string.msg10_title)));
        // Tapping the VIP label in that dialog must start only the shop.
        run.tap(dialog, home.getString(R.string.txt_vip));
        assertEquals(List.of(ShopActivity.class.getName()), run.startedScreens());
    }

    @Test
    public void theWalkthroughShowsOnceAndUnlocksTheMenu() throws Exception {
        vip(run.registeredUser("09120000001"));
        MainActivity home = run.openHome();
        // Before the walkthrough is passed, the menu icon does not open the drawer.
        home.imgmenu();
        assertFalse(home.getBinding().drawerLayout.isDrawerOpen(GravityCompat.END));

        // Each step is passed by touching its target: lists, credit, notices, menu.
        int[] targets = {R.id.imgAction, R.id.txtCredit, R.id.imgNotification, R.id.imgMenu};
        for (int target : targets) {
            tapTarget(home, home.findViewById(target));
        }
        // After the last step the flag is stored and the overlay is gone.
        assertTrue(AppPrefs.getBooleanPref("tapraget_once_opened"));
        assertEquals(null, walkthrough(home));

        // A second opening shows no walkthrough, and the menu icon then opens the drawer once
        // frames are drawn.
        MainActivity again = run.openHome();
        assertEquals(null, walkthrough(again));
        again.imgmenu();
        // The drawer slides on as the screen is drawn, frame by frame.
        drawn(again);
        assertTrue(again.getBinding().drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    /** The screen drawn frame by frame, as a device draws it, for 1.5 s of the app's clock. */
    static void drawn(Activity activity) {
        // The bitmap is sized to the laid-out decor view, so a zero width or height makes
        // createBitmap throw. Thirty frames with 50 ms idled after each give 1.5 s of drawing and
        // clock time.
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aUserWithoutVipDismissesTheRemoveAdsOfferThenTheWalkthroughUnlocksTheListsAndDrawer() throws Exception {
        run.registeredUser("09120000001");
        MainActivity home = run.openHome();
        // A user without VIP first sees the remove-ads offer.
        assertTrue(dialogTexts(), dialogTexts().contains("حذف تبلیغات"));
        // Back dismisses the offer so the walkthrough steps can be touched.
        ShadowDialog.getLatestDialog().onBackPressed();
        run.settle();
        for (int target : new int[] {R.id.imgAction, R.id.txtCredit, R.id.imgNotification, R.id.imgMenu}) {
            tapTarget(home, home.findViewById(target));
        }
        // The walkthrough's last step opens the drawer.
        drawn(home);
        assertTrue(home.getBinding().drawerLayout.isDrawerOpen(GravityCompat.END));

        // After the walkthrough the lists menu works, and the online list starts the search
        // screen.
        home.findViewById(R.id.imgAction).performClick();
        home.getMenuDialog().findViewById(R.id.menu_online).performClick();
        run.settle();
        assertEquals(List.of(SearchListActivity.class.getName()), run.startedScreens());
    }

    static TapTargetView walkthrough(Activity screen) {
        // Only the decor view's direct children are scanned; null means no step is shown, which
        // tests use to check the walkthrough is gone.
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) return (TapTargetView) decor.getChildAt(i);
        }
        return null;
    }

    /**
     * Finds the current step, taps it and calls settle so the next step is attached before the
     * next tap.
     */
    private void tapTarget(MainActivity home, View target) {
        tapTarget(walkthrough(home), target);
        run.settle();
    }

    /** A tap on the target that the hint circles. */
    static void tapTarget(TapTargetView step, View target) {
        // A missing step fails with the target named in the message.
        assertTrue("no walkthrough step for " + target, step != null);
        int[] at = new int[2], origin = new int[2];
        target.getLocationOnScreen(at);
        step.getLocationOnScreen(origin);
        // The touch point is the target's centre in the overlay's coordinates: a target at screen
        // (300, 40), 60 wide and 40 high, on an overlay at (0, 0) gives (330, 60).
        float x = at[0] - origin[0] + target.getWidth() / 2f, y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent at that point, then performClick.
        step.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        step.performClick();
    }

    @Test
    public void theCommentGiftIsOfferedOnTheSecondRunAndGivenAfterRating() throws Exception {
        // No packages means no offer dialog to cover the prompt checks.
        run.server.state.packages.clear();
        run.server.state.gifts.put("comment", 30);
        // The server setting is the string "true", which allows the comment prompt.
        run.server.state.settings.put("is_comment_available_myket", "true");
        Map<String, Object> user = run.registeredUser("09120000001");
        run.openHome();
        // On the first run no bottom-sheet prompt is the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        run.launch(SplashActivity.class);
        // The second run follows the splash's started intent into a new MainActivity built through
        // create, start and resume.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, run.startedIntents().get(0)).setup();
        MainActivity home = second.get();
        run.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof BottomSheetDialog && prompt.isShowing());
        // The rate button is found by its label, and the next started activity must be the comment
        // link carrying the app's package name.
        run.tap(prompt.getWindow().getDecorView(), "ثبت نظر");
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals("myket://comment?id=" + home.getPackageName(), rate.getDataString());

        // Pausing and resuming stands for the return from the market; after that the 30 coins are
        // on the user and the gift message shows.
        second.pause().resume();
        run.settle();
        assertEquals(30, user.get("credit"));
        assertTrue(dialogTexts(), dialogTexts().contains("30 سکه بابت ثبت نظر به شما هدیه داده شد."));
    }

    @Test
    public void aVipUserGivenTheRegisterGiftIsNotAskedForACommentOnTheFirstRun() throws Exception {
        // Comments are allowed, yet a VIP who gets the register gift on the first run sees no
        // bottom sheet at all.
        run.server.state.settings.put("is_comment_available_myket", "true");
        run.server.state.gifts.put("register", 50);
        Map<String, Object> user = run.registeredUser("09120000001");
        vip(user);
        run.openHome();
        assertEquals(50, user.get("credit"));
        assertTrue(dialogTexts(), dialogTexts().contains("50 سکه بابت عضویت به شما هدیه داده شد."));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof BottomSheetDialog));
    }

    @Test
    public void anAdminSendsANoticeToEveryUserAndFlagsAUser() throws Exception {
        Map<String, Object> other = run.server.state.addUser("09120000002", "Ali", "male", 30);
        Map<String, Object> admin = run.registeredUser("09120000001");
        admin.put("isAdmin", true);
        MainActivity home = run.openHome();

        home.findViewById(R.id.imgAdminNotif).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        EditText body = sheet.findViewById(R.id.txtBody);
        // A short text is refused with the no_message_sent toast and the sheet stays open.
        body.setText("کوتاه");
        sheet.findViewById(R.id.btnAction).performClick();
        run.settle();
        assertEquals(List.of(home.getString(R.string.no_message_sent)), AppRun.texts(ShadowToast.getLatestToast().getView()));
        body.setText("نسخه جدید منتشر شد، به روز کنید");
        sheet.findViewById(R.id.btnAction).performClick();
        run.settle();
        // A longer text closes the sheet and is stored as the other user's first notice.
        assertFalse(sheet.isShowing());
        assertEquals("نسخه جدید منتشر شد، به روز کنید",
                run.server.state.notices.get((String) other.get("id")).get(0).get("message"));

        home.findViewById(R.id.imgAdminFlag).performClick();
        Dialog flag = ShadowDialog.getLatestDialog();
        // The flag form is the first child of the dialog's custom container, with the user id
        // field first and the flag value second.
        ViewGroup form = (ViewGroup) ((ViewGroup) flag.findViewById(R.id.custom)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText((String) other.get("id"));
        ((EditText) form.getChildAt(1)).setText("3");
        flag.findViewById(android.R.id.button1).performClick();
        run.settle();
        // The flag is stored as the integer 3.
        assertEquals(3, other.get("flag"));
    }

    @Test
    public void anUpdatedAppReportsItsVersionAndTakesTheNewToken() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        run.openHome();
        String before = AppPrefs.getToken(RuntimeEnvironment.getApplication()).getToken();
        // With the stored key naming an older version, reopening home must record 10.22 on the
        // user and replace the stored token.
        AppPrefs.putStringPref(RuntimeEnvironment.getApplication(), "UserKey", "app-10.21");

        run.follow(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("10.22", user.get("version"));
        String after = AppPrefs.getToken(RuntimeEnvironment.getApplication()).getToken();
        assertFalse(before.equals(after));
    }

    @Test
    public void theHomeSendsThePushTokenAndStartsTheCallService() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        // The messaging service gets its new token before home opens, and home must send that
        // token to the server as fcm.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onNewToken("push-token-1");
        run.openHome();
        assertEquals("push-token-1", user.get("fcm"));
        // Home also starts the call service, passing the user's id as local_user_id.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CallService.class.getName(), call.getComponent().getClassName());
        assertEquals(user.get("id"), call.getStringExtra("local_user_id"));
    }
}
