/*
 * Tests the admin rows of another user's profile sheet. Each test opens Ali's sheet from the home
 * menu's list of new users, uses one row, and checks both the next screen or dialog and Ali's
 * server map. start gives Ali an avatar and one gallery picture, so the sheet's picture pager has
 * the avatar at page 0 and the gallery picture at page 1. Each test decides whether the signed-in
 * user is an admin by setting isAdmin on me; one test clears it after the sheet is open to check
 * that the server refuses the call.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.admin.AdminUserChatActivity;
import com.bs.doostino.app.activity.admin.imeiuser.IMEIUserUserListActivity;
import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;

import app.profile.ProfileBottomSheet;
import app.story.credit.RoutedClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The admin rows of another user's profile sheet: the user's payments, the user's chats, a gallery
 * picture deleted, the accounts on the user's device, the payment gateway and a subscription given
 * (set VIP); none of them shown to a user who is not an admin.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminProfileRowsTest extends AppTest {
    /**
     * The signed-in user's server map; isAdmin is left unset in start, so each test chooses it.
     */
    private Map<String, Object> me;
    private Map<String, Object> ali;

    @Before
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        me = run.registeredUser("09120000001");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        // Ali's avatar and one gallery picture give the sheet's pager two pages.
        ali.put("avatar", "uploads/avatar/ali.jpg");
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("_id", "g1");
        picture.put("picture", "uploads/gallery/g1.jpg");
        ((List<Map<String, Object>>) ali.get("gallery")).add(picture);
    }

    /** Ali's profile sheet, from his row in the list of new users of the home menu. */
    private ProfileBottomSheet openSheet() throws Exception {
        MainActivity home = run.openHome();
        home.imgAction();
        home.getMenuDialog().findViewById(R.id.menu_allnew).performClick();
        run.settle();
        SearchListActivity list = (SearchListActivity) run.follow(run.startedIntents().get(0));
        View row = AppRun.find(list.recyclerView, "Ali");
        while (row.getParent() != list.recyclerView) row = (View) row.getParent();
        row.performClick();
        run.settle();
        return (ProfileBottomSheet) ShadowDialog.getLatestDialog();
    }

    /** The sheet's overflow menu, as RoutedClickListener builds it on the menu button. */
    private View openMenu(ProfileBottomSheet sheet) {
        // Runs the menu button's listener directly on btnMenu, then returns the popup window it
        // showed.
        new RoutedClickListener(sheet, 3).onClick(sheet.binding.btnMenu);
        run.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void anAdminOpensTheUsersPaymentsWithTheirTotal() throws Exception {
        me.put("isAdmin", true);
        // Two of Ali's payments, one paid and one not, plus one payment of the admin that must not
        // be listed.
        run.server.state.payments.add(payment(ali, "p1", true, 500000));
        run.server.state.payments.add(payment(ali, "p2", false, 900000));
        run.server.state.payments.add(payment(me, "p3", true, 100000));
        openSheet().binding.reccomend.performClick();
        run.settle();
        AdminUserPaymentActivity payments = (AdminUserPaymentActivity) run.follow(run.startedIntents().get(0));
        List<String> texts = AppRun.texts(payments.getWindow().getDecorView());
        assertTrue(texts.contains("تراکنش\u200cهای: Ali"));
        // Both of Ali's payments are counted and listed, the unpaid one too, while the admin's own
        // payment is left out.
        assertTrue(texts.contains("2 خرید"));
        assertEquals(2, payments.adapter.getVisibleItems().size());
    }

    @Test
    public void anAdminOpensTheUsersChats() throws Exception {
        me.put("isAdmin", true);
        Map<String, Object> reza = run.server.state.addUser("09350000003", "Reza", "male", 25);
        run.server.state.addChat("private", null, ali, reza);
        // A chat between the admin and Reza, which must not appear among Ali's chats.
        run.server.state.addChat("private", null, me, reza);
        openSheet().binding.imgStar.performClick();
        run.settle();
        AdminUserChatActivity chats = (AdminUserChatActivity) run.follow(run.startedIntents().get(0));
        assertEquals("چت\u200cروم\u200cهای Ali", chats.binding.title.getText().toString());
        // Only Ali's chat is listed, and its first member shown is Reza.
        assertEquals(1, chats.adapter.getVisibleItems().size());
        assertEquals("Reza", chats.adapter.getVisibleItems().get(0).getMembers().get(0).getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdminDeletesTheGalleryPictureShown() throws Exception {
        me.put("isAdmin", true);
        ProfileBottomSheet sheet = openSheet();
        // On the avatar the gallery's admin icons are hidden; on the gallery picture they show.
        assertEquals(View.GONE, sheet.binding.adminActions.getVisibility());
        // Moves the pager to the gallery picture without animation.
        sheet.binding.holder.setCurrentItem(1, false);
        run.settle();
        assertEquals(View.VISIBLE, sheet.binding.adminActions.getVisibility());
        sheet.binding.imgSettings.performClick();
        run.settle();
        // The picture is deleted on the server and in the sheet's own profile copy.
        assertTrue(((List<Object>) ali.get("gallery")).isEmpty());
        assertTrue(sheet.profile.getGallery().isEmpty());
    }

    @Test
    public void anAdminSeesTheAccountsMadeOnTheUsersDevice() throws Exception {
        me.put("isAdmin", true);
        // Ali and Ali2 share a device identifier, while Sara's differs.
        ali.put("imei", "350000000000001");
        Map<String, Object> twin = run.server.state.addUser("09350000004", "Ali2", "male", 30);
        twin.put("imei", "350000000000001");
        run.server.state.addUser("09350000005", "Sara", "female", 22).put("imei", "350000000000009");
        run.tap(openMenu(openSheet()), "Accounts on this device");
        IMEIUserUserListActivity twins = (IMEIUserUserListActivity) run.follow(run.startedIntents().get(0));
        assertEquals("کاربران مشابه Ali", twins.binding.title.getText().toString());
        // The list holds only the other account on Ali's device: not Ali himself, and not Sara.
        assertEquals(1, twins.adapter.getAllItems().size());
        assertEquals("Ali2", twins.adapter.getAllItems().get(0).getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdminChoosesTheUsersPaymentGateway() throws Exception {
        me.put("isAdmin", true);
        ProfileBottomSheet sheet = openSheet();
        // The countryFlag view stays hidden until a gateway is set.
        assertEquals(View.GONE, sheet.binding.countryFlag.getVisibility());
        // The menu's btnShowBlock item opens the gateway dialog.
        openMenu(sheet).findViewById(R.id.btnShowBlock).performClick();
        run.settle();
        Dialog gateway = ShadowDialog.getLatestDialog();
        ((RadioButton) gateway.findViewById(R.id.radioGateway1)).setChecked(true);
        gateway.findViewById(R.id.btnOk).performClick();
        run.settle();
        // The choice is saved as the first config entry of Ali's map, key gateway and value "1".
        Map<String, Object> entry = ((List<Map<String, Object>>) ali.get("config")).get(0);
        assertEquals("gateway", entry.get("key"));
        assertEquals("1", entry.get("value"));
        assertFalse(gateway.isShowing());
        assertEquals(List.of("درگاه ذخیره شد"), AppRun.texts(ShadowToast.getLatestToast().getView()));
        // The dialog closes, a toast confirms the save, and the sheet's countryFlag view turns
        // visible.
        assertEquals(View.VISIBLE, sheet.binding.countryFlag.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdminGivesTheUserASubscription() throws Exception {
        me.put("isAdmin", true);
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", "s1");
        pack.put("type", "subscription");
        pack.put("subscribeType", "golden");
        pack.put("title", "اشتراک ویژه");
        pack.put("skuId", "gold_month");
        run.server.state.packages.add(pack);
        ProfileBottomSheet sheet = openSheet();
        // The imgClose view of the sheet opens the plans dialog, where rows are found by the
        // package title.
        sheet.binding.imgClose.performClick();
        run.settle();
        View plans = dialogView();
        View row = AppRun.find(plans.findViewById(2131362754), "اشتراک ویژه");
        while (row.getId() != R.id.row) row = (View) row.getParent();
        row.performClick();
        plans.findViewById(2131362018).performClick();
        run.settle();
        // Confirming by its button text adds the package's subscribeType golden to Ali's
        // subscribes.
        run.tap(dialogView(), "فعال شود");
        assertEquals(List.of("golden"), ali.get("subscribes"));
        assertTrue(AppRun.texts(dialogView()).contains("اشتراک ویژه فعال شد."));
        // A dialog shows the success text, and the profile sheet is closed.
        assertFalse(sheet.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aUserWhoIsNotAnAdminSeesNoAdminRow() throws Exception {
        // A subscriber, to whom the list is open.
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        ProfileBottomSheet sheet = openSheet();
        // Without isAdmin, the payments and chats rows, the gallery admin icons and the device
        // accounts item are all hidden.
        assertEquals(View.GONE, sheet.binding.reccomend.getVisibility());
        assertEquals(View.GONE, sheet.binding.imgStar.getVisibility());
        sheet.binding.holder.setCurrentItem(1, false);
        run.settle();
        assertEquals(View.GONE, sheet.binding.adminActions.getVisibility());
        assertEquals(View.GONE, openMenu(sheet).findViewById(R.id.btnImeiUsers).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdminCallOfOneNoLongerAnAdminIsRefused() throws Exception {
        me.put("isAdmin", true);
        // isAdmin is true while the sheet is built, so the gallery admin icons appear before the
        // rights are removed on the server.
        ProfileBottomSheet sheet = openSheet();
        // The server takes the rights back while the sheet is open.
        me.put("isAdmin", false);
        sheet.binding.holder.setCurrentItem(1, false);
        run.settle();
        sheet.binding.imgSettings.performClick();
        run.settle();
        // The delete is refused, so the one picture stays both on the server and in the sheet's
        // profile copy.
        assertEquals(1, ((List<Object>) ali.get("gallery")).size());
        assertEquals(1, sheet.profile.getGallery().size());
    }

    /**
     * Builds a subscription payment map for the given user with a status flag and price; the
     * caller adds it to the server state.
     */
    private static Map<String, Object> payment(Map<String, Object> user, String id, boolean paid, int price) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("userId", user.get("id"));
        payment.put("id", id);
        payment.put("type", "subscription");
        payment.put("price", price);
        payment.put("count", 0);
        payment.put("regDate", "2026/01/02 10:00:00");
        payment.put("expireDate", "2027/01/02 10:00:00");
        payment.put("package", Map.of("id", "s1", "title", "اشتراک ویژه", "description", ""));
        payment.put("payment", Map.of("id", id, "status", paid, "purchaseToken", "t-" + id, "type", "myket", "payDate", "2026/01/02 10:00:00"));
        return payment;
    }
}
