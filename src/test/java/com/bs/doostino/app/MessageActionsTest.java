/*
 * Tests what can be done to one message in a private chat between me and Ali: a swipe to reply,
 * reactions, edit, delete and copy, and who may edit or delete. Messages are placed straight into
 * run.server.state before the conversation opens. Each open() starts a new ChatActivity, which
 * loads the chat from the server, so reopening shows the server's copy. Row 0 of the messages list
 * is the newest message. The asserts compare the adapter, the row views and the server's stored
 * message maps.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;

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
 * The actions on one message of a conversation: a reply by swiping the message, reactions, edit,
 * delete and copy from the message's actions sheet, and who may edit or delete whose message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest extends AppTest {
    private Map<String, Object> me;
    private Map<String, Object> ali;
    private Map<String, Object> chat;

    @Before
    @SuppressWarnings("unchecked")
    public void start() {
        // me gets the "unlimit_chat" subscription before any test opens the chat.
        me = run.registeredUser("09120000001");
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        // A private chat with no name between me and Ali, found again by its "_id".
        chat = run.server.state.addChat("private", null, me, ali);
    }

    /** The conversation with Ali, opened from home (whose socket carries the texts). */
    private ChatActivity open(boolean adminSupport) throws Exception {
        // Home is opened first so its socket is up for the texts that follow.
        run.openHome();
        run.startedIntents();
        // AdminSupport comes from the caller: only the admin test opens with true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) chat.get("_id"))
                .putExtra("UserId", (String) ali.get("id"))
                .putExtra("AdminSupport", adminSupport);
        return (ChatActivity) run.follow(intent);
    }

    private Map<String, Object> say(Map<String, Object> who, String text) {
        // Returns the server's stored map, so a test can change it, as with the reply put on
        // "good", before the next open serves it.
        return run.server.state.addMessage(chat, who, text, null);
    }

    private List<Map<String, Object>> held() {
        return run.server.state.messages.get((String) chat.get("_id"));
    }

    private static View row(ChatActivity screen, int position) {
        // Only rows that are laid out have a holder; position 0 is the newest message.
        return screen.binding.getMessagesList().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the message's bubble; its actions sheet opens. */
    private Dialog actions(ChatActivity screen, int position) {
        // A tap on the bubble opens the actions sheet, which is the latest dialog.
        row(screen, position).findViewById(R.id.bubble).performClick();
        run.settle();
        return ShadowDialog.getLatestDialog();
    }

    private void tap(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        run.settle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Drags the row sideways across the list by dx pixels and lets go, as a finger does. */
    private void swipe(RecyclerView list, View row, int dx) {
        // The finger goes down 20 px in from the row's left edge, halfway down the row.
        float x = row.getLeft() + 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Drawing the list into an offscreen bitmap after each move runs its draw pass between
        // moves, so work done while drawing keeps pace with the drag.
        Bitmap screen = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each a tenth of dx further and 16 ms later: with dx 150, at 15, 30, up to
            // 150 px.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
            list.draw(new Canvas(screen));
        }
        // The finger lifts 200 ms after it went down, at the full distance.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        run.settle();
    }

    @Test
    public void aSwipedMessageIsAnsweredWithItsQuote() throws Exception {
        Map<String, Object> question = say(ali, "where are you?");
        ChatActivity screen = open(false);

        // A 150 px swipe to the right on Ali's question opens the reply bar with its text.
        swipe(screen.binding.getMessagesList(), row(screen, 0), 150);
        assertEquals(View.VISIBLE, screen.binding.getReplyLayout().getVisibility());
        assertEquals("where are you?", screen.binding.getTxtReply().getText().toString());

        screen.binding.getInput().setText("at home");
        screen.binding.getSendButton().performClick();
        run.settle();
        assertEquals(View.GONE, screen.binding.getReplyLayout().getVisibility());
        // The answer is the second stored message, and its "reply" map holds the question's id; on
        // screen, row 0 is now the answer, whose quote shows the question.
        Map<?, ?> answer = held().get(1);
        assertEquals("at home", answer.get("message"));
        assertEquals(question.get("_id"), ((Map<?, ?>) answer.get("reply")).get("messageId"));
        assertEquals("where are you?", text(row(screen, 0), R.id.message_text));

        // the server's copy carries the quote too
        screen = open(false);
        // After reopening from the server, the row shows its own text in messageText and the quote
        // in message_text with reply_container visible.
        View reply = row(screen, 0);
        assertEquals("at home", text(reply, R.id.messageText));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.reply_container).getVisibility());
        assertEquals("where are you?", text(reply, R.id.message_text));

        // a tap on the quote of Ali's answer brings the quoted message up, lit for a moment
        Map<String, Object> good = say(ali, "good");
        // Ali's "good" quotes my answer, so after reopening, row 0 is "good" and row 1 is the
        // answer.
        good.put("reply", Map.of("messageId", answer.get("_id"), "senderId", me.get("id"), "message", "at home"));
        screen = open(false);
        // Tapping the quote in row 0 lights row 1; idling runs the fade to its end, which leaves
        // row 1 with a ColorDrawable and row 0 with no background.
        row(screen, 0).findViewById(R.id.contentView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // its background faded from the highlight back to none
        assertTrue(row(screen, 1).getBackground() instanceof ColorDrawable);
        assertNull(row(screen, 0).getBackground());
    }

    @Test
    public void aReactionIsPickedForAMessage() throws Exception {
        Map<String, Object> hello = say(ali, "hello");
        ChatActivity screen = open(false);

        // The reaction action opens a picker, where the emoji is found by its text.
        tap(actions(screen, 0), R.id.action_reaction);
        Dialog picker = ShadowDialog.getLatestDialog();
        run.tap(picker.getWindow().getDecorView(), "😂");
        // The same reaction string shows as my reaction in the adapter, as the single
        // reactionUsers entry on the server, and as a count of 1 in its reactions map.
        assertEquals("128514", screen.chatAdapter.itemAt(0).getMyReaction());
        List<?> users = (List<?>) hello.get("reactionUsers");
        assertEquals(1, users.size());
        assertEquals("128514", ((Map<?, ?>) users.get(0)).get("reaction"));
        assertEquals(Map.of("128514", 1), hello.get("reactions"));
    }

    @Test
    public void aReactionSetTwiceIsRemoved() throws Exception {
        Map<String, Object> hello = say(ali, "hello");
        ChatActivity screen = open(false);

        // Here the emoji is tapped in the actions sheet itself, with no picker.
        run.tap(actions(screen, 0).getWindow().getDecorView(), "👍");
        assertEquals("128077", screen.chatAdapter.itemAt(0).getMyReaction());
        // the sheet marks the reaction held
        View held = AppRun.find(actions(screen, 0).getWindow().getDecorView(), "👍");
        assertNotNull(held.getBackground());
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "👍");
        assertNull(screen.chatAdapter.itemAt(0).getMyReaction());
        assertTrue(((List<?>) hello.get("reactionUsers")).isEmpty());
    }

    @Test
    public void theUsersOwnMessageIsEditedThenDeleted() throws Exception {
        Map<String, Object> typo = say(me, "helo");
        ChatActivity screen = open(false);

        // The edit dialog starts with the current text; OK stores the new text on the server,
        // keeps the old one as oldMessage in the first "edits" entry, and updates the row.
        tap(actions(screen, 0), R.id.action_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText field = edit.findViewById(R.id.edittext);
        assertEquals("helo", field.getText().toString());
        field.setText("hello");
        tap(edit, R.id.ok);
        assertEquals("hello", typo.get("message"));
        assertEquals("helo", ((Map<?, ?>) ((List<?>) typo.get("edits")).get(0)).get("oldMessage"));
        assertEquals("hello", text(row(screen, 0), R.id.messageText));

        // Deleting removes the message from the server's list and from the adapter.
        tap(actions(screen, 0), R.id.action_delete);
        assertTrue(held().isEmpty());
        assertEquals(0, screen.chatAdapter.getMessagesCount());
    }

    @Test
    public void aMessageIsCopied() throws Exception {
        say(ali, "the code is 4711");
        ChatActivity screen = open(false);

        // Copy puts the message text on the clipboard and shows a toast.
        tap(actions(screen, 0), R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the code is 4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("متن کپی شد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUsersMessageIsEditedOrDeletedOnlyByAnAdmin() throws Exception {
        Map<String, Object> rude = say(ali, "rude words");
        ChatActivity screen = open(false);

        Dialog sheet = actions(screen, 0);
        // For another user's message outside admin support, the sheet hides edit and delete.
        assertEquals(View.GONE, sheet.findViewById(R.id.action_edit).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.action_delete).getVisibility());
        // nor does the server take them from a non-admin
        String id = (String) rude.get("_id");
        // The API is called directly and synchronously: delete, edit and admin delete each return
        // 403, and the stored text stays as it was.
        assertEquals(403, app.network2.ApiClient.INSTANCE.getApiCalls(screen).DeleteChatMessage(id).execute().code());
        assertEquals(403, app.network2.ApiClient.INSTANCE.getApiCalls(screen).ChatMessageEdit(id, "nice words").execute().code());
        assertEquals(403, app.network2.ApiClient.INSTANCE.getApiCalls(screen).AdminDeleteChatMessage(id).execute().code());
        assertEquals("rude words", held().get(0).get("message"));

        // an admin answering support edits it, then deletes it
        me.put("isAdmin", true);
        // With isAdmin set on my server record and the chat opened as admin support, both edit and
        // delete of Ali's message go through.
        screen = open(true);
        tap(actions(screen, 0), R.id.action_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edittext)).setText("***");
        tap(edit, R.id.ok);
        assertEquals("***", held().get(0).get("message"));
        tap(actions(screen, 0), R.id.action_delete);
        assertTrue(held().isEmpty());
        assertFalse(screen.chatAdapter.getMessagesCount() > 0);
    }
}
