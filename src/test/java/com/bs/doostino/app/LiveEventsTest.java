/*
 * Tests the app's realtime socket with run.server: OtherApp opens a second socket as Reza's app,
 * sends JSON frames and queues the frames it receives. until() pumps the main looper while socket
 * callbacks arrive on other threads. Each test first calls openHomeWithChat, which fills me, reza
 * and chat and waits for the app's connection. The asserts check screen texts together with the
 * server's stored messages or the app's database.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatListFragment;

import app.profile.ProfileBottomSheet;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What arrives over the realtime socket reaches the screens that wait for it, what the app sends
 * there reaches the other members of the chat, and a profile the app loads is kept in its database.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEventsTest extends AppTest {
    /**
     * Null until openHomeWithChat sets them; chat is the server's map for the private chat, keyed
     * by "_id".
     */
    private Map<String, Object> me;
    private Map<String, Object> reza;
    private Map<String, Object> chat;

    /** A signed-in user with a private chat with Reza, on the home screen with the socket open. */
    private MainActivity openHomeWithChat() throws Exception {
        me = run.registeredUser("09120000001");
        reza = run.server.state.addUser("09120000002", "Reza", "male", 30);
        // This path comes back later as the stored sender's picture64.
        reza.put("avatar64", "/avatars/reza64.jpg");
        chat = run.server.state.addChat("private", null, reza, me);
        MainActivity home = run.openHome();
        // Frames are sent only after the app reports it is connecting and has a connectionId, so
        // none arrive before the app listens.
        until(() -> myApplication.connecting && myApplication.connectionId != null);
        return home;
    }

    @Test
    public void aMessageRezaSendsShowsInTheOpenChatList() throws Exception {
        MainActivity home = openHomeWithChat();
        // chatList searches the whole fragment tree; until then waits for the adapter and for its
        // single room.
        RecyclerView rooms = chatList(home.getSupportFragmentManager().getFragments()).getBinding().recyclerView;
        until(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 1);
        View row = rooms.findViewHolderForAdapterPosition(0).itemView;
        // Before Reza sends anything, his row shows his name but not the message text.
        assertTrue(AppRun.texts(row).contains("Reza") && !AppRun.texts(row).contains("سلام"));

        OtherApp rezasApp = new OtherApp(run.server, reza);
        rezasApp.send("{\"type\":\"message\",\"chatId\":\"" + chat.get("_id") + "\",\"message\":\"سلام\"}");
        until(() -> AppRun.texts(rooms.findViewHolderForAdapterPosition(0).itemView).contains("سلام"));

        // The server keeps the message under the chat's id, with the sender as a map whose "_id"
        // is Reza's id.
        List<Map<String, Object>> held = run.server.state.messages.get((String) chat.get("_id"));
        assertEquals(1, held.size());
        assertEquals("سلام", held.get(0).get("message"));
        assertEquals(reza.get("id"), ((Map<?, ?>) held.get(0).get("sender")).get("_id"));
    }

    @Test
    public void typingShowsInTheConversationBothWaysAndASentTextReachesReza() throws Exception {
        openHomeWithChat();
        OtherApp rezasApp = new OtherApp(run.server, reza);
        ChatActivity conversation = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) chat.get("_id"))
                .putExtra("UserId", (String) reza.get("id")));
        assertEquals("Reza", conversation.binding.getTxtName().getText().toString());
        // The status is saved so the test can check that endtyping brings it back unchanged.
        String status = conversation.binding.getTxtOnlineStatus().getText().toString();

        rezasApp.send("{\"type\":\"starttyping\",\"chatId\":\"" + chat.get("_id") + "\"}");
        until(() -> conversation.binding.getTxtOnlineStatus().getText().toString().equals("در حال نوشتن..."));
        rezasApp.send("{\"type\":\"endtyping\",\"chatId\":\"" + chat.get("_id") + "\"}");
        until(() -> conversation.binding.getTxtOnlineStatus().getText().toString().equals(status));

        // Typing in the input makes the app send starttyping; as the constructor already took the
        // connectionId frame, this is the next frame Reza must get.
        conversation.binding.getInput().setText("سلام رضا");
        JsonObject typing = rezasApp.next();
        assertEquals("starttyping", typing.get("type").getAsString());
        assertEquals(chat.get("_id"), typing.get("chatId").getAsString());
        assertEquals(me.get("id"), typing.get("from").getAsString());
        conversation.binding.getSendButton().performClick();
        run.settle();
        // The sent text reaches Reza as a message frame from me, is stored first in the chat on
        // the server, and shows in the app's own list.
        JsonObject message = rezasApp.next();
        assertEquals("message", message.get("type").getAsString());
        assertEquals("سلام رضا", message.get("message").getAsString());
        assertEquals(me.get("id"), message.get("from").getAsString());
        assertEquals("سلام رضا", run.server.state.messages.get((String) chat.get("_id")).get(0).get("message"));
        assertTrue(AppRun.texts(conversation.binding.getMessagesList()).contains("سلام رضا"));
    }

    @Test
    public void aProfileOpenedInTheSheetIsStoredAndReadBack() throws Exception {
        openHomeWithChat();
        ChatActivity conversation = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) chat.get("_id"))
                .putExtra("UserId", (String) reza.get("id")));
        // Tapping the avatar opens the profile sheet; loading it puts Reza's profile into the
        // app's database, read back below through senderDao.
        conversation.binding.getImgAvatar().performClick();
        run.settle();
        ProfileBottomSheet sheet = (ProfileBottomSheet) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        ChatHistory.Sender stored = myApplication.getDatabase().senderDao().getUser((String) reza.get("id"));
        assertEquals("Reza", stored.getName());
        assertEquals("male", stored.getGender());
        assertEquals("/avatars/reza64.jpg", stored.getPicture64());
        assertTrue(stored.isActive());
    }

    /** The chat list among the home screen's pages. */
    private static ChatListFragment chatList(List<Fragment> fragments) {
        // Depth-first: a fragment's children are searched only when it is added, because
        // getChildFragmentManager throws for a fragment that is not attached.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ChatListFragment) return (ChatListFragment) fragment;
            ChatListFragment inner = fragment.isAdded() ? chatList(fragment.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        // Null when no ChatListFragment is found anywhere in the tree.
        return null;
    }

    /** Runs the app until the condition holds; what comes over the socket arrives off the main thread. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds; the
        // sleep gives the socket thread time to post its work.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle, then the assert, so a timeout fails as an assertion and not by running on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Another signed-in user's app, reduced to its socket: it sends frames and keeps those it gets. */
    static final class OtherApp extends WebSocketListener {
        /**
         * A blocking queue because onMessage runs on OkHttp's socket thread while the test thread
         * polls.
         */
        private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        private final WebSocket socket;

        OtherApp(StandInServer server, Map<String, Object> user) throws InterruptedException {
            String token = (String) server.state.issueToken((String) user.get("id")).get("token");
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(server.url().replaceFirst("^http", "ws") + "socket?access_token=" + token).build(), this);
            // The first frame after connecting must begin "connectionId,"; taking it here means
            // next() and nextText() start with the frames sent after it.
            assertTrue(received.poll(5, TimeUnit.SECONDS).startsWith("connectionId,"));
        }

        void send(String frame) {
            // OkHttp's send returns false once the socket is closing or closed, or its outgoing
            // queue is full, so a frame that was not queued fails the test.
            assertTrue(socket.send(frame));
        }

        /** The next frame it gets, as it came (the games' frames are "action,json"). */
        String nextText() throws InterruptedException {
            // poll waits up to 5 seconds and gives null on timeout, which fails with "nothing
            // came".
            String frame = received.poll(5, TimeUnit.SECONDS);
            assertTrue("nothing came", frame != null);
            return frame;
        }

        /** The next frame it gets, as JSON. */
        JsonObject next() throws InterruptedException {
            String frame = received.poll(5, TimeUnit.SECONDS);
            assertTrue("nothing came", frame != null);
            // Each frame is parsed as a JSON object; frames of the "action,json" form are read
            // with nextText instead.
            return new Gson().fromJson(frame, JsonObject.class);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Every frame is queued as it came, in order of arrival.
            received.add(text);
        }
    }
}
