/*
 * Drives another user's profile sheet against the test server held by run. Each test seeds the
 * signed-in user me and the target ali as maps in run.server.state. openSheet then goes from home
 * to the menu, to the new users' list, to the first row, and returns the latest dialog as the
 * sheet. The list screen is kept in a field, so a test that reopens the sheet clicks the same list
 * again. Checks read both the sheet's bindings and the server's maps, so visits, blocked ids and
 * subscriptions written by the server are asserted directly. Each click is followed by run.settle
 * before anything is read.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.server.ChatEndpoints;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Another user's profile sheet, opened from a row of the new users' list: it loads the user, opens
 * a chat (one with a user I blocked after the unblock), opens the map, and from its report menu
 * gifts a subscription or pays the user's unblock fine (the market answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSheetTest extends AppTest {
    private Map<String, Object> me;
    private Map<String, Object> ali;

    @Before
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The map is the server's own record of the signed-in user, so the puts below change what
        // the app is served.
        me = run.registeredUser("09120000001");
        // The lists are open to a subscriber.
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        me.put("avatar", "uploads/avatar/sara.jpg");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        // Age 30 is what the first test expects back as "30 ساله" on the sheet.
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        ali.put("market", "myket");
        // cachedPackage is static, so a value left by an earlier test would survive. It is cleared
        // here because the fine test asserts it is still null before a fine is chosen.
        AppPrefs.cachedPackage = null;
    }

    /**
     * Only the first call of openSheet fills this. Later calls in the same test click the row of
     * this same screen instead of navigating from home again.
     */
    private SearchListActivity list;

    /** Ali's sheet, from his row in the list of new users. */
    private ProfileBottomSheet openSheet() throws Exception {
        if (list == null) {
            MainActivity home = run.openHome();
            home.imgAction();
            home.getMenuDialog().findViewById(R.id.menu_allnew).performClick();
            run.settle();
            // The list is the first intent started after the menu tap.
            list = (SearchListActivity) run.follow(run.startedIntents().get(0));
        }
        // What the list showed is drawn first; the sheet then loads the user.
        ali.put("likedCount", 7);
        // The tests rely on ali being the row at adapter position 0.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        // The cast holds only while the sheet is the latest dialog shown.
        return (ProfileBottomSheet) ShadowDialog.getLatestDialog();
    }

    private static View dialogView() {
        // Once the sheet opens another dialog, such as the unblock prompt or the gift dialog, this
        // returns that dialog's view rather than the sheet's.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps an item of the sheet's report menu. */
    private void reportMenu(ProfileBottomSheet sheet, int item) {
        // imgReport opens a popup menu, and the item is then looked up in the latest popup
        // window's content.
        sheet.binding.imgReport.performClick();
        run.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        run.settle();
    }

    /**
     * Builds a package in the shape the server's packages list holds. skuId is the id plus "_sku",
     * so "s1" gives "s1_sku", which the tests read back from AppPrefs.cachedPackage.
     */
    private static Map<String, Object> pack(String id, String type, String subscribeType, String title) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", id);
        pack.put("type", type);
        pack.put("subscribeType", subscribeType);
        pack.put("title", title);
        pack.put("price", 90000);
        pack.put("skuId", id + "_sku");
        return pack;
    }

    @Test
    public void theSheetLoadsTheUserAndOpensAChatButNotTheMapForAUser() throws Exception {
        // The two points differ by 0.10 in x, with y equal. At about 111 km per degree of latitude
        // that gives the "11.1" asserted on btnGoChat below.
        me.put("location", Map.of("x", 35.70, "y", 51.40));
        ali.put("location", Map.of("x", 35.80, "y", 51.40));
        ProfileBottomSheet sheet = openSheet();
        AppRun.find(dialogView(), "Ali");
        assertEquals("7", sheet.binding.reactionLike.getText().toString());
        assertEquals("30 ساله", sheet.binding.btnAddCountry.getText().toString());
        // Loading the sheet records one visit, with me as the visitor and ali as the visited user.
        assertEquals(me.get("id"), run.server.state.visits.get(0).get("visitorId"));
        assertEquals(ali.get("id"), run.server.state.visits.get(0).get("visitedId"));
        assertEquals("11.1", sheet.binding.btnGoChat.getText().toString());

        // The map is an admin's: a user's tap on the distance opens nothing.
        sheet.binding.btnGoChat.performClick();
        run.settle();
        assertNull(run.nextStarted());
        assertTrue(sheet.isShowing());

        // Tapping by text starts ChatActivity. The intent carries ali's profile as the
        // serializable "Profile" extra, and the sheet closes.
        run.tap(dialogView(), "شروع چت");
        Intent chat = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ali.get("id"), ((Users.User) chat.getSerializableExtra("Profile")).getId());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theChatButtonOpensTheChatIAlreadyHaveWithTheUser() throws Exception {
        // The chat and a message from ali are written straight into server state, so the sheet
        // finds an existing chat and labels fabCall "برو به چت".
        Map<String, Object> had = ChatEndpoints.chat(run.server.state, "private", null, (String) me.get("id"), (String) ali.get("id"));
        ChatEndpoints.message(run.server.state, had, (String) ali.get("id"), "سلام");
        ProfileBottomSheet sheet = openSheet();
        assertEquals("برو به چت", sheet.binding.fabCall.getText().toString());
        sheet.binding.fabCall.performClick();
        run.settle();
        ChatActivity chat = (ChatActivity) run.follow(run.startedIntents().get(0));
        assertEquals(had.get("_id"), chat.getChatId());
        assertTrue(AppRun.texts(chat.binding.getMessagesList()).contains("سلام"));
        // The chat already exists, so its new-chat button is hidden.
        assertEquals(View.GONE, chat.binding.getNewChatButton().getVisibility());
    }

    @Test
    public void aUserIBlockedGetsNoChatUntilIUnblockThem() throws Exception {
        // ids returns me's live blockedUsers list, so ali is blocked on the server before the
        // sheet loads.
        ChatEndpoints.ids(me, "blockedUsers").add((String) ali.get("id"));
        ProfileBottomSheet sheet = openSheet();
        sheet.binding.fabCall.performClick();
        run.settle();
        // No chat starts; the sheet shows the unblock prompt instead.
        assertTrue(run.startedIntents().isEmpty());
        assertTrue(AppRun.texts(dialogView()).contains("این کاربر رو قبلا بلاک کردی\nمیخوای از بلاک خارج بشه و باهاش چت کنی؟"));

        // Confirming removes ali from the list first and only then starts the chat.
        run.tap(dialogView(), "آنبلاک کن و چت رو بساز");
        assertFalse(ChatEndpoints.ids(me, "blockedUsers").contains(ali.get("id")));
        Intent chat = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ali.get("id"), ((Users.User) chat.getSerializableExtra("Profile")).getId());
    }

    @Test
    public void anAdminOpensTheUsersPlaceOnTheMap() throws Exception {
        // Being an admin is what makes the distance button start the map intent.
        me.put("isAdmin", true);
        me.put("location", Map.of("x", 35.70, "y", 51.40));
        ali.put("location", Map.of("x", 35.80, "y", 51.40));
        ProfileBottomSheet sheet = openSheet();
        assertEquals(View.VISIBLE, sheet.binding.btnGoChat.getVisibility());
        sheet.binding.btnGoChat.performClick();
        run.settle();
        Intent map = run.nextStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI uses ali's x and y with six decimals, zoom 18 and his name as the label; for
        // example, x 35.80 becomes "35.800000".
        assertEquals("geo:35.800000,51.400000?z=18&q=35.800000,51.400000 (Ali)", map.getData().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSubscriptionIsGiftedFromTheReportMenuAndTheMarketAnswersUnpaid() throws Exception {
        run.server.state.packages.add(pack("s1", "subscription", "golden", "اشتراک ویژه"));
        ProfileBottomSheet sheet = openSheet();
        // In this test the item profile_report_cancel opens the gift dialog, which dialogView then
        // returns.
        reportMenu(sheet, R.id.profile_report_cancel);
        View gift = dialogView();
        RecyclerView packs = gift.findViewById(R.id.gift_packs_recyclerview);
        View row = AppRun.find(packs, "اشتراک ویژه");
        while (row.getId() != R.id.row) row = (View) row.getParent();
        row.performClick();
        gift.findViewById(R.id.transfer_submit_button).performClick();
        run.settle();
        // The chosen package is cached with its sku. No purchase was set up, so ali's subscribes
        // list stays empty on the server.
        assertEquals("s1_sku", AppPrefs.cachedPackage.getSkuId());
        assertTrue(((List<String>) ali.get("subscribes")).isEmpty());
    }

    @Test
    public void theUnblockFineIsForABlockedUserOnlyAndTheMarketAnswersUnpaid() throws Exception {
        run.server.state.packages.add(pack("u1", "unblock", "temporary", "جریمه موقت"));
        run.server.state.packages.add(pack("u2", "unblock", "permanent", "جریمه دائم"));
        ProfileBottomSheet sheet = openSheet();
        reportMenu(sheet, R.id.profile_report_unblock);
        // ali is not restricted yet, so the sheet only shows a message and caches no package.
        assertTrue(AppRun.texts(dialogView()).contains("این کاربر بلاک نیست و پرداخت جریمه بلاک فعلا مقدور نیست"));
        assertNull(AppPrefs.cachedPackage);

        // Blocked for some days: the temporary fine goes to the market.
        ali.put("isRestrict", true);
        ali.put("blockedUp", "2099/01/01 10:00");
        // Dismissed so that openSheet's latest dialog is the new sheet built from ali's changed
        // record.
        sheet.dismiss();
        sheet = openSheet();
        reportMenu(sheet, R.id.profile_report_unblock);
        assertEquals("u1_sku", AppPrefs.cachedPackage.getSkuId());
        // The market answered unpaid, so the server still has ali restricted.
        assertEquals(true, ali.get("isRestrict"));
    }

    @Test
    public void aGameInviteReachesTheUserAndIsCancelledByTheButtonOrAfterTenSeconds() throws Exception {
        ProfileBottomSheet sheet = openSheet();
        // The invite goes over the app's socket, so the test waits until it is connected and has
        // its connectionId.
        LiveEventsTest.until(() -> myApplication.connecting && myApplication.connectionId != null);
        BlockingQueue<String> alisApp = socketOf(ali);

        // No settle is run between this click and the popup lookup, unlike in reportMenu.
        sheet.binding.imgReport.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.profile_report_game).performClick();
        assertTrue(AppRun.texts(dialogView()).contains("درخواست بازی ارسال شد.\nانتظار برای قبول بازی از طرف مقابل..."));
        String request = alisApp.poll(5, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("requestChess,"));
        // What follows the "requestChess," prefix is a JSON object with both user ids.
        JsonObject invite = new Gson().fromJson(request.substring("requestChess,".length()), JsonObject.class);
        assertEquals(me.get("id"), invite.get("fromUserId").getAsString());
        assertEquals(ali.get("id"), invite.get("targetUserId").getAsString());
        // The cancel button sends "cancelChess," to ali's socket.
        run.tap(dialogView(), "لغو درخواست");
        assertTrue(alisApp.poll(5, TimeUnit.SECONDS).startsWith("cancelChess,"));

        // Unanswered, the invite is taken back when its countdown ends.
        sheet.binding.imgReport.performClick();
        run.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.profile_report_game).performClick();
        assertTrue(alisApp.poll(5, TimeUnit.SECONDS).startsWith("requestChess,"));
        // No button is tapped this time, so the cancelChess awaited next can only come from the
        // invite's own countdown.
        run.settle();
        assertTrue(alisApp.poll(5, TimeUnit.SECONDS).startsWith("cancelChess,"));
        // The countdown's end also closes the pending dialog.
        assertFalse(sheet.pendingDialog.dialog.isShowing());
    }

    /** What another signed-in user's app gets over its socket. */
    private BlockingQueue<String> socketOf(Map<String, Object> user) throws InterruptedException {
        // OkHttp calls onMessage on its own thread. The blocking queue hands the frames to the
        // test, which polls with a 5-second timeout.
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The server issues a token for this user, which signs the socket in as that user.
        String token = (String) run.server.state.issueToken((String) user.get("id")).get("token");
        // The http scheme becomes ws, and "socket?access_token=" is appended to the server URL,
        // which ends with a slash.
        new OkHttpClient().newWebSocket(new Request.Builder()
                .url(run.server.url().replaceFirst("^http", "ws") + "socket?access_token=" + token).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }
        });
        // The server's first frame is the "connectionId," one. It is consumed here, so later polls
        // see only frames the app caused.
        assertTrue(received.poll(5, TimeUnit.SECONDS).startsWith("connectionId,"));
        return received;
    }
}
