/*
 * Drives the chat screen's toolbar menu under Robolectric against an in-process server whose state
 * the tests seed and read directly through run.server.state and ChatEndpoints. Before each test,
 * start registers the user, adds Ali and a private chat holding one message from Ali. Each test
 * opens a chat screen with openWithAli or openRoom and taps a menu item by its shown text through
 * menu(). It then checks both the screen (adapter counts, dialog and toast texts, whether the
 * activity is finishing) and what the server state now holds.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.event.LoadProfileEvent;
import com.bs.doostino.app.model.ChatRoom;
import com.bs.doostino.server.ChatEndpoints;
import com.google.gson.Gson;

import app.chat.ui.ChatListFragment;

import org.greenrobot.eventbus.EventBus;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The conversation's menu: clear history, leave a group, block and unblock, gift a subscription,
 * coin transfer; and the support chat, as the user opens it and as an admin closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuTest extends AppTest {
    /**
     * The registered user's record; tests change its credit and subscribes and read them back
     * after server calls, so it must be the same map the server updates.
     */
    private Map<String, Object> me;
    private Map<String, Object> ali;
    private Map<String, Object> withAli;

    @Before
    public void start() {
        me = run.registeredUser("09120000001");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        // Ali's market field lets the gift menu accept him; the gift test removes it to reach the
        // refusal.
        ali.put("market", "myket");
        withAli = ChatEndpoints.chat(run.server.state, "private", null, id(me), id(ali));
        // The one seeded message is why a freshly opened chat with Ali shows exactly one message.
        ChatEndpoints.message(run.server.state, withAli, id(ali), "سلام");
    }

    /**
     * Users carry their key under "id", while chats use "_id".
     */
    private static String id(Map<String, Object> user) {
        return (String) user.get("id");
    }

    /** The chat with Ali, opened as the profile sheet opens it, from the home screen. */
    private ChatActivity openWithAli() throws Exception {
        // Home is opened first so the chat screen starts on top of it.
        run.openHome();
        return (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) withAli.get("_id")).putExtra("UserId", id(ali)));
    }

    /** A chat opened from its row in a list, which hands on the chat. */
    private ChatActivity openRoom(Map<String, Object> chat, Intent intent) throws Exception {
        run.openHome();
        // Round-trips the server's map through Gson into the app's ChatRoom model, so only the
        // fields ChatRoom declares travel in the "Chat" extra.
        ChatRoom room = new Gson().fromJson(new Gson().toJson(chat), ChatRoom.class);
        // setClass keeps whatever extras the caller already put on the intent, such as
        // AdminSupport.
        return (ChatActivity) run.follow(intent.setClass(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("Chat", room));
    }

    /** Taps the item of the toolbar's menu that shows this text. */
    private void menu(ChatActivity chat, String item) {
        chat.findViewById(R.id.imgMenu).performClick();
        // The popup must be shown before getLatestPopupWindow can return it.
        run.settle();
        // Items are found by their visible text, so a changed string resource breaks the tap.
        run.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    private static List<String> dialogTexts() {
        return AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void theHistoryIsClearedOnTheServerAndOnScreen() throws Exception {
        ChatActivity chat = openWithAli();
        assertEquals(1, chat.chatAdapter.getMessagesCount());
        menu(chat, "پاک کردن تاریخچه");
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "پاک کن");
        // Both the adapter and the server's list must be empty; getOrDefault covers a server that
        // drops the chat's key instead of keeping an empty list.
        assertEquals(0, chat.chatAdapter.getMessagesCount());
        assertTrue(run.server.state.messages.getOrDefault((String) withAli.get("_id"), List.of()).isEmpty());
    }

    @Test
    public void aGroupIsLeftAndTheHomeScreenHasNothingLeftToRetry() throws Exception {
        Map<String, Object> group = ChatEndpoints.chat(run.server.state, "group", "دوستان", id(me), id(ali));
        ChatActivity chat = openRoom(group, new Intent());
        menu(chat, "خروج از گروه");
        assertTrue(chat.isFinishing());
        // Leaving is recorded by adding the user to the group's deletedBy list.
        assertTrue(ChatEndpoints.ids(group, "deletedBy").contains(id(me)));
        // The pref must be empty after a leave that succeeded, which the test's name reads as
        // nothing left for the home screen to retry.
        assertEquals("", AppPrefs.getStringPref("exit_from_group"));
    }

    @Test
    public void aUserIsBlockedThenUnblockedAndWhileBlockedTheirMessagesDoNotArrive() throws Exception {
        ChatActivity chat = openWithAli();
        // Polls up to 200 times 25 ms, about 5 seconds, idling the main looper each pass, until
        // the app's socket is connecting and has a connection id. Without a live socket the later
        // check that Ali's message never arrives would pass for the wrong reason.
        for (int i = 0; i < 200 && !(myApplication.connecting && myApplication.connectionId != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(myApplication.connecting);
        menu(chat, "بلاک");
        assertTrue(ChatEndpoints.ids(me, "blockedUsers").contains(id(ali)));
        assertTrue(dialogTexts().contains("کاربر بلاک شد."));

        // Ali writes over the socket: the server keeps it, the blocker's screen gets nothing.
        String token = (String) run.server.state.issueToken(id(ali)).get("token");
        // replaceFirst swaps only the leading "http", so an http URL becomes ws and an https one
        // becomes wss.
        WebSocket alisApp = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(run.server.url().replaceFirst("^http", "ws") + "socket?access_token=" + token).build(), new WebSocketListener() {
        });
        assertTrue(alisApp.send("{\"type\":\"message\",\"chatId\":\"" + (String) withAli.get("_id") + "\",\"message\":\"هستی؟\"}"));
        // Waits up to about 5 seconds for the server to store Ali's message as the chat's second.
        for (int i = 0; i < 200 && run.server.state.messages.get((String) withAli.get("_id")).size() < 2; i++) Thread.sleep(25);
        assertEquals(2, run.server.state.messages.get((String) withAli.get("_id")).size());
        // The fixed pause plus settle gives any push to the blocker's socket time to land, so a
        // count still at 1 means the message was held back, not just late.
        Thread.sleep(300);
        run.settle();
        assertEquals(1, chat.chatAdapter.getMessagesCount());

        menu(chat, "آنبلاک");
        assertFalse(ChatEndpoints.ids(me, "blockedUsers").contains(id(ali)));
        assertTrue(dialogTexts().contains("کاربر از بلاک خارج شد."));
        // Closes Ali's socket so it does not outlive the test.
        alisApp.cancel();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSubscriptionGiftGoesToTheMarketWhichAnswersUnpaidSoNothingIsGranted() throws Exception {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", "s1");
        pack.put("type", "subscription");
        pack.put("title", "اشتراک ویژه");
        pack.put("price", 90000);
        pack.put("skuId", "gold_month");
        // Added to the server's packages so the gift sheet lists it.
        run.server.state.packages.add(pack);
        ChatActivity chat = openWithAli();
        menu(chat, "هدیه اشتراک");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView packs = sheet.findViewById(R.id.gift_packs_recyclerview);
        View row = AppRun.find(packs, "اشتراک ویژه");
        while (row.getId() != R.id.row) row = (View) row.getParent();
        row.performClick();
        sheet.findViewById(R.id.transfer_submit_button).performClick();
        run.settle();
        // The cached package's SKU shows the purchase was handed to the market with this package.
        assertEquals("gold_month", AppPrefs.cachedPackage.getSkuId());
        assertTrue(((List<String>) ali.get("subscribes")).isEmpty());

        // A user of the other app can't be given one from here.
        ali.remove("market");
        chat = openWithAli();
        menu(chat, "هدیه اشتراک");
        assertTrue(AppRun.texts(ShadowToast.getLatestToast().getView()).get(0).startsWith("برای هدیه دادن به این کاربر"));
    }

    @SuppressWarnings("unchecked")
    private void transfer(ChatActivity chat, String amount) {
        menu(chat, "انتقال سکه");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.transfer_box)).setText(amount);
        sheet.findViewById(R.id.transfer_submit_button).performClick();
        run.settle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVipGivesAliCoinsWithinTheCreditAndNoLessThanTheMinimum() throws Exception {
        me.put("credit", 100);
        ChatActivity chat = openWithAli();
        // Transfers are a VIP's: others are offered VIP, and nothing is asked of the server.
        int asked = run.server.web.getRequestCount();
        transfer(chat, "40");
        // A non-VIP gets the VIP offer dialog, and the unchanged request count proves no transfer
        // was sent.
        assertTrue(dialogTexts().contains(chat.getString(R.string.vip_feature_title)));
        assertEquals(asked, run.server.web.getRequestCount());
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        // Posting LoadProfileEvent makes the app reload the profile and pick up the new
        // unlimit_chat subscription.
        EventBus.getDefault().post(new LoadProfileEvent());
        run.settle();

        transfer(chat, "40");
        // 100 minus 40 leaves 60 on the user, and Ali ends at 40.
        assertEquals(60, me.get("credit"));
        assertEquals(40, ali.get("credit"));
        assertTrue(dialogTexts().containsAll(List.of("انتقال سکه", "40 سکه")));

        // Past the credit: the server refuses and says why.
        transfer(chat, "500");
        assertEquals(60, me.get("credit"));
        // 500 exceeds the 60 left, so both credits stay put and the dialog shows the server's
        // reason.
        assertTrue(dialogTexts().contains("سکه کافی نداری"));

        // Under the minimum of 30: nothing is asked of the server.
        asked = run.server.web.getRequestCount();
        transfer(chat, "10");
        // 10 is under the minimum of 30, so the screen refuses before any request is made.
        assertEquals(asked, run.server.web.getRequestCount());
        assertEquals(60, me.get("credit"));

        // From the chat's row in the home's chat list, which hands on only part of Ali.
        RecyclerView chats = ChatListTest.fragment(run.openHome().getSupportFragmentManager(), ChatListFragment.class).binding.recyclerView;
        ChatListTest.row(chats, "Ali").performClick();
        run.settle();
        // 30 is exactly the minimum and is accepted: 60 minus 30 leaves 30, and Ali's 40 plus 30
        // makes 70.
        transfer((ChatActivity) run.follow(run.startedIntents().get(0)), "30");
        assertEquals(30, me.get("credit"));
        assertEquals(70, ali.get("credit"));
    }

    @Test
    public void theSupportChatOpensForTheUserAndAnAdminClosesIt() throws Exception {
        Map<String, Object> support = run.server.state.addUser("09000000000", "پشتیبانی", "male", 30);
        // The server's settings name which user is the support chat's counterpart.
        run.server.state.settings.put("support_chat_user_id", id(support));

        // The user's side, as the FAQ opens it: the chat with the support user is made.
        run.openHome();
        // These extras are how the FAQ opens support: "phone" carries the support user's id.
        ChatActivity chat = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("openProfile", true).putExtra("Profile", "").putExtra("phone", id(support)).putExtra("My", true));
        assertEquals("پشتیبانی", chat.binding.getTxtName().getText().toString());
        // The chat created by opening support is the newest entry in the server's list.
        Map<String, Object> request = run.server.state.chats.get(run.server.state.chats.size() - 1);
        assertEquals(request.get("_id"), chat.getChatId());
        // On the user's side the close-support button stays hidden.
        assertEquals(View.GONE, chat.binding.getImgCloseSupport().getVisibility());
        // The user's message is what the admin later sees as the chat's one message.
        ChatEndpoints.message(run.server.state, request, id(me), "کمک");

        // An admin answers it from the support list and closes the request.
        Map<String, Object> admin = run.server.state.addUser("09120000009", "Admin", "male", 40);
        admin.put("isAdmin", true);
        admin.put("city", "تهران\tتهران");
        // The stored mobile now names the admin's number before the admin's screen opens.
        AppPrefs.putStringPref(RuntimeEnvironment.getApplication(), "mobile", "09120000009");
        chat = openRoom(request, new Intent().putExtra("AdminSupport", true));
        assertEquals(1, chat.chatAdapter.getMessagesCount());
        assertEquals(View.VISIBLE, chat.binding.getImgCloseSupport().getVisibility());
        chat.binding.getImgCloseSupport().performClick();
        run.settle();
        // Closing sets supportOpen to false on the server's chat and finishes the screen.
        assertEquals(false, request.get("supportOpen"));
        assertTrue(chat.isFinishing());
    }
}
