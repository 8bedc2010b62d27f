/*
 * Exercises the conversation screen end to end under Robolectric against the in-process server.
 * matchAli reaches a chat screen through the home menu's random search before any chat exists, the
 * new-chat button creates the chat, and reopen starts the screen again with ChatId and UserId
 * extras so it loads from the server. Server state is seeded and checked directly, messages by
 * chat id and uploads by url, with send adding messages from Ali. The parts the host provides
 * (gallery, camera, microphone, media player) are played by the test writing files and returning
 * results through Robolectric shadows.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.chat.viewholder.IncomingImageMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.IncomingVoiceMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.OutcomingImageMessageViewHolder;
import com.bs.doostino.app.activity.chat.viewholder.OutcomingVoiceMessageViewHolder;
import com.bs.doostino.app.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The conversation screen: a new chat with a matched user, its history paged as the user scrolls
 * up with read marks, pictures sent from the gallery or the camera and opened full screen, and
 * voice messages recorded with the record bar and played with their waveform.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest extends AppTest {
    private Map<String, Object> me;
    private Map<String, Object> ali;

    @Before
    @SuppressWarnings("unchecked")
    public void start() {
        me = run.registeredUser("09120000001");
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        me.put("avatar", "/avatars/sara.jpg");
        // Ali has no chat with the user yet, which is why the random match shows the new-chat
        // button.
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
    }

    /** The chat screen a random match opens with Ali, whom the user has no chat with yet. */
    private ChatActivity matchAli() throws Exception {
        MainActivity home = run.openHome();
        // Read and dropped here so that the later startedIntents().get(0) is the intent launched
        // by the random search.
        run.startedScreens();
        // imgAction opens the home's menu dialog, whose random-search item is clicked next.
        home.imgAction();
        home.getMenuDialog().findViewById(R.id.menu_search_random).performClick();
        run.settle();
        return (ChatActivity) run.follow(run.startedIntents().get(0));
    }

    /** The chat screen opened again on the chat, as the profile sheet opens a chat had before. */
    private ChatActivity reopen(ChatActivity chat) throws Exception {
        Intent intent = new Intent(chat, ChatActivity.class)
                .putExtra("ChatId", chat.getChatId())
                .putExtra("UserId", (String) ali.get("id"));
        return (ChatActivity) run.follow(intent);
    }

    /** The messages the server holds in the chat, oldest first. */
    private List<Map<String, Object>> messages(String chatId) {
        // getOrDefault turns a chat with no stored messages into an empty list instead of null.
        return run.server.state.messages.getOrDefault(chatId, new ArrayList<>());
    }

    /** Ali sends the chat a message. */
    private void send(String chatId, Object message) {
        // Adds straight to server state with Ali as sender; the screen only shows it after a
        // reload such as reopen.
        run.server.state.addMessage(run.server.state.chat(chatId), ali, message, null);
    }

    /** The texts the rows on screen show, newest first. */
    private static List<String> shownTexts(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = chat.binding.getMessagesList();
        // Only the attached children are read, so rows scrolled out of the layout are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(R.id.messageText);
            // Rows whose messageText is missing or hidden, such as picture rows, are skipped; day
            // headers are included.
            if (text != null && text.getVisibility() == View.VISIBLE) texts.add(((android.widget.TextView) text).getText().toString());
        }
        return texts;
    }

    @Test
    public void aNewChatThenItsHistoryPagedUpToTheFirstMessageAndMarkedRead() throws Exception {
        ChatActivity chat = matchAli();
        // Before the chat exists the new-chat button is shown; after it is clicked it hides and
        // the action layout appears.
        assertEquals(View.VISIBLE, chat.binding.getNewChatButton().getVisibility());
        chat.binding.getNewChatButton().performClick();
        run.settle();
        assertEquals(List.of("چت جدید شما با Ali ایجاد شد."), AppRun.texts(ShadowToast.getLatestToast().getView()));
        // Exactly one chat exists on the server, and the screen now carries its id.
        assertEquals(1, run.server.state.chats.size());
        String chatId = (String) run.server.state.chats.get(0).get("_id");
        assertEquals(chatId, chat.getChatId());
        assertEquals(View.GONE, chat.binding.getNewChatButton().getVisibility());
        assertEquals(View.VISIBLE, chat.binding.getActionLayout().getVisibility());

        for (int i = 1; i <= 45; i++) send(chatId, "message " + i);
        chat = reopen(chat);
        assertEquals("message 45", shownTexts(chat).get(0));
        // The first load brings 20 of the 45, with the newest at the top of the shown texts.
        assertEquals(20, chat.chatAdapter.getMessagesCount());
        // the newest message is read, and with it every one before it
        for (Map<String, Object> message : messages(chatId)) assertEquals(true, message.get("isSeen"));

        RecyclerView list = chat.binding.getMessagesList();
        // Scrolling to the last adapter position reaches the oldest end and loads a page each
        // pass: 20, then 40, then 45, with one pass to spare.
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(chat.chatAdapter.getItemCount() - 1);
            run.settle();
        }
        assertEquals(45, chat.chatAdapter.getMessagesCount());
        assertTrue(shownTexts(chat).contains("message 1"));
        // above the first message, its day's header: today, as the server's date reads
        assertTrue(shownTexts(chat).contains(DateFormat.format("d MMMM yyyy", new Date()).toString()));
        int asked = run.server.web.getRequestCount();
        list.scrollToPosition(0);
        run.settle();
        list.scrollToPosition(chat.chatAdapter.getItemCount() - 1);
        run.settle();
        // Once the first message is loaded, scrolling away and back asks the server for nothing
        // more.
        assertEquals("no page is asked for past the first message", asked, run.server.web.getRequestCount());

        // a text just sent joins today's messages, under no day header of its own
        int rows = chat.chatAdapter.getItemCount();
        chat.binding.getInput().setText("سلام علی");
        chat.binding.getSendButton().performClick();
        run.settle();
        assertEquals("سلام علی", shownTexts(chat).get(0));
        // Exactly one row is added, so the sent text joins today's group with no new header.
        assertEquals(rows + 1, chat.chatAdapter.getItemCount());
    }

    @Test
    public void picturesFromTheGalleryAndTheCameraAreSentAndAReceivedOneOpensFullScreen() throws Exception {
        ChatActivity chat = matchAli();
        chat.binding.getNewChatButton().performClick();
        run.settle();
        String chatId = chat.getChatId();

        File picture = new File(chat.getCacheDir(), "beach.jpg");
        // Six bytes, so the stored upload's length of 6 ties it to this file.
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3});
        chat.binding.getAttachButton().performClick();
        run.settle();
        // The attach button starts a content picker for a result; the test answers it with the
        // file's URI.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        run.settle();

        assertEquals(1, messages(chat.getChatId()).size());
        Map<String, Object> sent = messages(chat.getChatId()).get(0);
        assertEquals(me.get("id"), ((Map<?, ?>) sent.get("sender")).get("_id"));
        String url = (String) ((Map<?, ?>) sent.get("message")).get("url");
        // Upload contents are kept as strings keyed by the message's url.
        assertEquals(6, run.server.state.uploads.get(url).length());
        RecyclerView list = chat.binding.getMessagesList();
        // Position 0 is the newest row, here the user's own picture.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof OutcomingImageMessageViewHolder);

        // an empty file is refused: nothing is stored and the user is told
        File empty = new File(chat.getCacheDir(), "empty.jpg");
        Files.write(empty.toPath(), new byte[0]);
        chat.binding.getAttachButton().performClick();
        run.settle();
        pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        run.settle();
        // The message count stays at 1 and the failure text is toasted.
        assertEquals(1, messages(chat.getChatId()).size());
        assertEquals(List.of(chat.getString(R.string.failed)), AppRun.texts(ShadowToast.getLatestToast().getView()));

        // a photo from the camera: the camera's part (the host's) puts it where the app asked
        chat.binding.getCameraButton().performClick();
        run.settle();
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app names where the photo must go; the test writes three bytes to the cache file
        // with that last path segment, so the URI must point into the cache dir.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(chat.getCacheDir(), output.getLastPathSegment()).toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 9});
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, new Intent());
        run.settle();
        assertEquals(2, messages(chat.getChatId()).size());
        assertEquals("image", ((Map<?, ?>) messages(chat.getChatId()).get(1).get("message")).get("type"));

        send(chatId, Map.of("type", "image/jpeg", "url", "uploads/sunset.jpg"));
        chat = reopen(chat);
        RecyclerView.ViewHolder received = chat.binding.getMessagesList().findViewHolderForAdapterPosition(0);
        assertTrue(received instanceof IncomingImageMessageViewHolder);
        // Drains earlier started intents so get(0) below is the zoom screen's.
        run.startedIntents();
        ((IncomingImageMessageViewHolder) received).replyButton.performClick();
        Intent zoom = run.startedIntents().get(0);
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The relative url is prefixed with the server's base URL.
        assertEquals(run.server.url() + "uploads/sunset.jpg", zoom.getStringExtra("Image"));
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment at point 10,10; the event is recycled after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aVoiceMessageIsRecordedSentAndPlayedWithItsWaveformAndOneReceivedShowsItsOwn() throws Exception {
        ChatActivity chat = matchAli();
        chat.binding.getNewChatButton().performClick();
        run.settle();

        View bar = chat.binding.getRecordView();
        touch(bar, MotionEvent.ACTION_DOWN);
        // Pressing the record bar starts recording and hides the action layout.
        assertEquals(View.GONE, chat.binding.getActionLayout().getVisibility());
        // the microphone's part (the host's): what it heard is in the recording's file
        byte[] heard = "0123456789abcdefghij".getBytes("US-ASCII");
        File recording = chat.getRecordFile();
        // Written between press and release, the way a microphone would fill the file.
        Files.write(recording.toPath(), heard);
        // Releasing the bar ends recording and sends the file.
        touch(bar, MotionEvent.ACTION_UP);
        run.settle();

        assertEquals(1, messages(chat.getChatId()).size());
        Map<?, ?> content = (Map<?, ?>) messages(chat.getChatId()).get(0).get("message");
        assertEquals("audio", content.get("type"));
        assertEquals(new String(heard, "US-ASCII"), run.server.state.uploads.get((String) content.get("url")));

        // the row fetches the voice from the server and draws its waveform
        RecyclerView list = chat.binding.getMessagesList();
        OutcomingVoiceMessageViewHolder voice = (OutcomingVoiceMessageViewHolder) list.findViewHolderForAdapterPosition(0);
        // The waveform's raw data equals the recorded bytes, so the row fetched the voice from the
        // server.
        assertArrayEquals(heard, voice.waveView.getRawData());
        assertEquals(View.VISIBLE, voice.playButton.getVisibility());

        // the device's player (the host's part) knows the file: three seconds long
        File file = new File(chat.getCacheDir(), (String) messages(chat.getChatId()).get(0).get("_id"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        voice.playButton.performClick();
        // Idling the main looper lets the player start before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.getMediaPlayer().isPlaying());
        assertTrue(chat.chatAdapter.itemAt(0).isPlaying());
        run.settle();
        // After settle playback has ended: the player is released to null and the row's playing
        // flag cleared.
        assertNull(chat.getMediaPlayer());
        assertFalse(chat.chatAdapter.itemAt(0).isPlaying());

        // Ali's answer, the same recording, comes with its waveform too
        send(chat.getChatId(), Map.of("type", "audio", "url", content.get("url")));
        chat = reopen(chat);
        // Ali's voice message, reusing the same url, shows the same waveform in the incoming row.
        IncomingVoiceMessageViewHolder answer = (IncomingVoiceMessageViewHolder) chat.binding.getMessagesList().findViewHolderForAdapterPosition(0);
        assertArrayEquals(heard, answer.waveView.getRawData());
        assertEquals(View.VISIBLE, answer.playIcon.getVisibility());
    }
}
