/*
 * Drives the chat screen under Robolectric against the test server in run.server, and checks what
 * reaches the server's state and the other member's live connection. Before each test, start
 * creates a registered user, Ali and a private chat between them. openChat then opens that chat
 * the way the chat list does, and the tests act only through the screen's views. Frames sent to
 * Ali are read through a LiveEventsTest.OtherApp connected as him, one next() at a time, so the
 * assertions depend on the order in which those frames arrive. Every tap is followed by run.settle
 * before any state is checked.
 */
package com.bs.doostino.app;

import static com.bs.doostino.app.LiveEventsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.viewholder.OutcomingImageMessageViewHolder;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.bs.doostino.app.helper.SpamHelper;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * What goes out of a conversation besides a plain text: a report of a message, a text past the
 * day's limit force-sent by a VIP, a GIF from the keyboard, and the typing the other member sees.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSendTest extends AppTest {
    /**
     * Server-side records, as maps, of the registered user, of Ali and of their private chat;
     * start rebuilds all three before each test, and the tests read ids from them with get.
     */
    private Map<String, Object> me;
    private Map<String, Object> ali;
    private Map<String, Object> chat;

    @Before
    public void start() {
        me = run.registeredUser("09120000001");
        // Set before any screen opens, so the value is already stored when openChat or openHome
        // runs.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        // The chat is added with both members; its "_id" is what openChat passes to the screen and
        // what messages() uses as the key for the server's message lists.
        chat = run.server.state.addChat("private", null, me, ali);
    }

    /** The home screen with the socket open, then the chat with Ali as the chat list opens it. */
    private ChatActivity openChat() throws Exception {
        run.openHome();
        // Waits until the app reports it is connecting and has a connection id, so the live frames
        // the tests read, such as typing notices, have a connection to go out on.
        until(() -> myApplication.connecting && myApplication.connectionId != null);
        // The chat's "_id" and Ali's "id" go in the ChatId and UserId extras; run.follow returns
        // the started screen, which is cast to ChatActivity.
        return (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) chat.get("_id"))
                .putExtra("UserId", (String) ali.get("id")));
    }

    private List<Map<String, Object>> messages() {
        // Null when the server never stored a message for this chat, which is why the limit test
        // checks for null before isEmpty.
        return run.server.state.messages.get((String) chat.get("_id"));
    }

    private static View latestDialog() {
        // Decor view of the dialog Robolectric saw shown last; it changes each time a new dialog
        // or sheet opens, so callers fetch it again after every tap.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the text and taps send, as the user does. */
    private void send(ChatActivity conversation, String text) {
        conversation.binding.getInput().setText(text);
        conversation.binding.getSendButton().performClick();
        // Settling after the click lets the server's answer and any dialog it causes be in place
        // before the caller asserts.
        run.settle();
    }

    @Test
    public void aMessageIsReportedWithItsReasonAndItsSenderGoesOnTheSpamList() throws Exception {
        // Ali's message is stored before the chat opens, so it is the only row, at adapter
        // position 0.
        run.server.state.addMessage(chat, ali, "buy followers here", null);
        ChatActivity conversation = openChat();
        // a tap on the message's bubble opens its actions
        conversation.binding.getMessagesList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble).performClick();
        run.settle();
        // Here latestDialog is still the actions dialog; the next call returns the report sheet
        // that this tap opens.
        latestDialog().findViewById(R.id.action_report).performClick();
        run.settle();
        View sheet = latestDialog();
        assertTrue(AppRun.texts(sheet).contains("گزارش پیام"));

        // a reason under ten letters is refused
        ((EditText) sheet.findViewById(R.id.edittext)).setText("  spam  ");
        // Even with its spaces the text is eight characters, under ten, so the sheet refuses it
        // and the same sheet is used again for the second try.
        sheet.findViewById(R.id.ok).performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).get(1).startsWith("توضیحات کاملتری از دلیل گزارش بفرستید!"));
        assertTrue(run.server.state.reports.isEmpty());

        ((EditText) sheet.findViewById(R.id.edittext)).setText("he sells followers to everyone");
        sheet.findViewById(R.id.ok).performClick();
        run.settle();
        // The second reason is thirty characters, so exactly one report reaches the server,
        // carrying reporter, reported user, message id and reason.
        assertEquals(1, run.server.state.reports.size());
        Map<String, Object> report = run.server.state.reports.get(0);
        assertEquals(me.get("id"), report.get("reporterId"));
        assertEquals(ali.get("id"), report.get("reportedUserId"));
        assertEquals(messages().get(0).get("_id"), report.get("messageId"));
        assertEquals("he sells followers to everyone", report.get("reason"));
        assertTrue(AppRun.texts(latestDialog()).contains("گزارش شما ثبت شد و بررسی می\u200cشود."));
        // Ali is on the spam list, and his messages leave the chat
        assertTrue(SpamHelper.isSpammer((String) ali.get("id")));
        // The adapter count falls from one to zero.
        assertEquals(0, conversation.chatAdapter.getMessagesCount());
    }

    @Test
    public void aVipForceSendsATextPastTheDaysLimitAndAliGetsIt() throws Exception {
        addSubscription("remove_ads");
        // A limit of one lets "first" through and makes "second" the text past the limit.
        run.server.state.dailyMessageLimit = 1;
        // Connected as Ali before the chat opens, so the texts sent below reach this connection.
        LiveEventsTest.OtherApp alisApp = new LiveEventsTest.OtherApp(run.server, ali);
        ChatActivity conversation = openChat();
        send(conversation, "first");
        assertEquals("first", nextMessage(alisApp).get("message").getAsString());

        send(conversation, "second");
        // Past the limit the text is not sent; a sheet showing it opens instead, and the wait
        // lasts until that sheet's texts include it.
        until(() -> AppRun.texts(latestDialog()).contains("second"));
        View sheet = latestDialog();
        // Still one message on the server and one row on screen: nothing of "second" has gone out
        // yet.
        assertEquals(1, messages().size());
        assertEquals(1, conversation.chatAdapter.getMessagesCount());

        // The sheet's ok is the force-send: afterwards the server holds both texts, the second at
        // index 1, and Ali receives it.
        sheet.findViewById(R.id.ok).performClick();
        run.settle();
        assertEquals(2, messages().size());
        assertEquals("second", messages().get(1).get("message"));
        assertEquals("second", nextMessage(alisApp).get("message").getAsString());
        // On success the sheet closes and the text joins the chat list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRun.texts(conversation.binding.getMessagesList()).contains("second"));
    }

    /** The next text Ali's app gets, past the typing notices. */
    private static JsonObject nextMessage(LiveEventsTest.OtherApp app) throws InterruptedException {
        // Typing notices come around each text, so frames are skipped until one of type "message"
        // arrives.
        JsonObject frame = app.next();
        while (!"message".equals(frame.get("type").getAsString())) frame = app.next();
        return frame;
    }

    @Test
    public void pastTheLimitTheForceSendOffersVipToOthersAndSendsNothing() throws Exception {
        // A limit of zero refuses even the first text, and this user has no subscription added.
        run.server.state.dailyMessageLimit = 0;
        ChatActivity conversation = openChat();
        send(conversation, "hello");
        until(() -> AppRun.texts(latestDialog()).contains("hello"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // No row is added for the refused text.
        assertEquals(0, conversation.chatAdapter.getMessagesCount());

        // Without a subscription the force-send sends nothing; it opens another dialog that offers
        // VIP.
        sheet.findViewById(R.id.ok).performClick();
        run.settle();
        // The result is dropped; the call is made before the tap so the screens checked below are
        // the ones the VIP tap starts.
        run.startedIntents();
        run.tap(latestDialog(), conversation.getString(R.string.txt_vip));
        assertEquals(ShopActivity.class.getName(), run.startedScreens().get(0));
        // The server holds either no list or an empty one for the chat: nothing went out.
        assertTrue(messages() == null || messages().isEmpty());
    }

    @Test
    public void aGifFromTheKeyboardIsSentAsAPictureOnceTheChatExists() throws Exception {
        // With no chat on the server, the screen opens from Ali's profile alone and has no chat id
        // until the new-chat button creates one.
        run.server.state.chats.clear();
        run.openHome();
        // Ali's server map goes to JSON and back into a Users.User, the type the Profile extra
        // carries.
        Users.User other = new Gson().fromJson(new Gson().toJson(ali), Users.User.class);
        ChatActivity conversation = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("Profile", other));
        File gif = new File(conversation.getCacheDir(), "dance.gif");
        // The file holds a short ASCII text; the check further down compares the uploaded bytes
        // with this same text.
        Files.write(gif.toPath(), "GIF89a-dance".getBytes("US-ASCII"));

        // before the chat exists the keyboard's GIF goes nowhere
        paste(conversation, gif);
        // No upload reaches the server while the chat does not exist.
        assertTrue(run.server.state.uploads.isEmpty());

        // The new-chat button creates the chat, after which getChatId returns its id.
        conversation.binding.getNewChatButton().performClick();
        run.settle();
        paste(conversation, gif);
        String chatId = conversation.getChatId();
        // The first message's "message" field is a map holding the picture's type and its upload
        // url, and that url is the key into the server's uploads.
        Map<?, ?> content = (Map<?, ?>) run.server.state.messages.get(chatId).get(0).get("message");
        assertEquals("image/gif", content.get("type"));
        assertEquals("GIF89a-dance", run.server.state.uploads.get((String) content.get("url")));
        // The first row is drawn as an outgoing image.
        assertTrue(conversation.binding.getMessagesList().findViewHolderForAdapterPosition(0) instanceof OutcomingImageMessageViewHolder);
    }

    /** The keyboard commits a GIF into the input. */
    private void paste(ChatActivity conversation, File gif) {
        // The clip has one item, the file's Uri, described as image/gif; SOURCE_INPUT_METHOD marks
        // the content as coming from a keyboard when performReceiveContent hands it to the input.
        ClipData clip = new ClipData(new ClipDescription("gif", new String[]{"image/gif"}), new ClipData.Item(Uri.fromFile(gif)));
        ViewCompat.performReceiveContent(conversation.binding.getInput(),
                new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).build());
        run.settle();
    }

    @Test
    public void aliSeesTypingEndAfterAPauseAndWhenTheTextIsSent() throws Exception {
        addSubscription("unlimit_chat");
        LiveEventsTest.OtherApp alisApp = new LiveEventsTest.OtherApp(run.server, ali);
        ChatActivity conversation = openChat();
        // starttyping is read before any settle, while endtyping comes only after settle, which
        // this test takes as the pause having passed.
        conversation.binding.getInput().setText("سل");
        assertEquals("starttyping", alisApp.next().get("type").getAsString());
        run.settle();
        JsonObject end = alisApp.next();
        assertEquals("endtyping", end.get("type").getAsString());
        // The endtyping frame carries the chat's id.
        assertEquals(chat.get("_id"), end.get("chatId").getAsString());

        // Sending a new text yields three frames in order: starttyping from setting the text, the
        // message, then endtyping once the text is sent.
        send(conversation, "سلام");
        assertEquals("starttyping", alisApp.next().get("type").getAsString());
        assertEquals("message", alisApp.next().get("type").getAsString());
        assertEquals("endtyping", alisApp.next().get("type").getAsString());
    }

    /**
     * Appends to the user's server-side subscribes list, which must be mutable; tests call this
     * before any screen opens.
     */
    @SuppressWarnings("unchecked")
    private void addSubscription(String name) {
        ((List<String>) me.get("subscribes")).add(name);
    }
}
