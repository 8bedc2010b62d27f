/*
 * Tests the admin chat screens under Robolectric against the in-memory server in run.server.state.
 * Each test puts users, chats, messages or settings straight into that state. It then opens a
 * screen from the admin bar, or with a Profile or Chat extra, and taps its views. Finally it
 * checks both the screen and the server maps. start makes the registered user an admin before each
 * test, so the screens act with admin rights until a test sets isAdmin back to false. After each
 * tap the tests call run.settle before reading anything, and run.follow turns a started intent
 * into the next screen.
 */
package com.bs.doostino.app;

import static com.bs.doostino.app.LiveEventsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bs.doostino.app.activity.admin.AdminChatSupportActivity;
import com.bs.doostino.app.activity.admin.AdminUserChatActivity;
import com.bs.doostino.app.activity.admin.chatroomusers.ChatroomUsersActivity;
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity;
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.model.ChatRoom;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.server.ChatEndpoints;
import com.google.gson.Gson;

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
 * An admin's chats: the support inbox and its answer (a ready message picked or edited), a user's chats (a deleted one restored) and
 * messages (by tab, one edited), a group's members, and the app's settings, set and read again;
 * a call of one who is no longer an admin is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminChatsTest extends AppTest {
    /**
     * The registered user's server map; isAdmin is set on it in start and cleared in tests that
     * check a refused call.
     */
    private Map<String, Object> me;
    /**
     * Two plain users added to the server state in start, used as chat members and as the user an
     * admin inspects.
     */
    private Map<String, Object> ali;
    private Map<String, Object> reza;

    @Before
    public void start() {
        // The same map the server reads, so later puts such as isAdmin change what the server
        // answers without a new login.
        me = run.registeredUser("09120000001");
        me.put("isAdmin", true);
        // Stored before any screen opens, so every test starts with this preference already true.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        reza = run.server.state.addUser("09350000003", "Reza", "male", 25);
    }

    /**
     * Server user maps keep their identifier under "id", while message senders use "_id".
     */
    private static String id(Map<String, Object> user) {
        return (String) user.get("id");
    }

    /** The screen the admin bar's button opens. */
    private android.app.Activity adminBar(int button) throws Exception {
        // Delegates to run.adminBar, which taps the given admin bar button and returns the screen
        // it opened.
        return run.adminBar(button);
    }

    /** The screen opened on the user, as the profile sheet's admin rows open it. */
    private android.app.Activity openOn(Class<?> screen, Map<String, Object> user) throws Exception {
        // Home is opened first, then the target screen is started on top of it.
        run.openHome();
        // Round-trips the server map through Gson so the extra is the typed Users.User the screen
        // reads under "Profile".
        Users.User profile = new Gson().fromJson(new Gson().toJson(user), Users.User.class);
        return run.follow(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Profile", profile));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only has a holder for positions currently laid out, so
        // this is used only on the first rows of short lists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aUsersSupportMessageWaitsInTheInboxAndTheAdminsAnswerReachesTheUser() throws Exception {
        // The support account; its id stored as support_chat_user_id is what marks chats with it
        // as support chats.
        Map<String, Object> support = run.server.state.addUser("09000000000", "پشتیبانی", "male", 30);
        run.server.state.settings.put("support_chat_user_id", id(support));
        // Ali's chat holds only his question, so it still waits for an answer; Reza's chat below
        // ends with a reply from support.
        Map<String, Object> asked = run.server.state.addChat("private", null, ali, support);
        ChatEndpoints.message(run.server.state, asked, id(ali), "کمک");
        Map<String, Object> answered = run.server.state.addChat("private", null, reza, support);
        ChatEndpoints.message(run.server.state, answered, id(reza), "سلام");
        ChatEndpoints.message(run.server.state, answered, id(support), "بفرمایید");
        // A chat without the support user, which must not appear in either inbox tab.
        run.server.state.addChat("private", null, ali, reza);

        AdminChatSupportActivity inbox = (AdminChatSupportActivity) adminBar(R.id.imgAdminMessage);
        // Waits until the application reports a connection with an id before the inbox and chat
        // are used.
        until(() -> myApplication.connecting && myApplication.connectionId != null);
        // The second tab, open at the start, holds the chats waiting for an answer; the first all.
        assertEquals(1, inbox.adapter.getVisibleItems().size());
        assertTrue(AppRun.texts(row(inbox.binding.recyclerView, 0)).contains("Ali"));
        inbox.binding.tabLayout.getTabAt(0).select();
        run.settle();
        // All tab: Ali's and Reza's support chats, 2 in all; the Ali–Reza chat is left out.
        assertEquals(2, inbox.adapter.getVisibleItems().size());
        inbox.binding.tabLayout.getTabAt(1).select();
        run.settle();

        // Back on the waiting tab, whose only row is Ali's chat.
        row(inbox.binding.recyclerView, 0).performClick();
        run.settle();
        // The tapped row starts a ChatActivity, whose single message is Ali's question.
        ChatActivity chat = (ChatActivity) run.follow(run.startedIntents().get(0));
        assertEquals("Ali", chat.binding.getTxtName().getText().toString());
        assertEquals(1, chat.chatAdapter.getMessagesCount());
        chat.binding.getInput().setText("چطور کمک کنم؟");
        chat.binding.getSendButton().performClick();
        // The server's live message list, so the wait below sees the answer once it arrives.
        List<Map<String, Object>> held = run.server.state.messages.get((String) asked.get("_id"));
        // One question plus the admin's answer gives 2 messages.
        until(() -> held.size() == 2);
        assertEquals("چطور کمک کنم؟", held.get(1).get("message"));
        // The answer is sent as the admin's own account, not as the support user, yet it still
        // counts as an answer.
        assertEquals(id(me), ((Map<String, Object>) held.get(1).get("sender")).get("_id"));

        // Answered, the chat waits no more.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(inbox);
        run.settle();
        // Resuming the inbox reloads it; with Ali's chat now answered, the waiting tab is empty
        // and shows the empty view.
        assertEquals(0, inbox.adapter.getVisibleItems().size());
        assertEquals(View.VISIBLE, inbox.binding.emptyView.getVisibility());
    }

    @Test
    public void anAdminAnswersSupportWithAReadyMessageAndEditsOne() throws Exception {
        Map<String, Object> support = run.server.state.addUser("09000000000", "پشتیبانی", "male", 30);
        run.server.state.settings.put("support_chat_user_id", id(support));
        // The ready messages are stored as a JSON array string in the settings; the edit below
        // must keep this form.
        run.server.state.settings.put("ready_message", "[\"سلام\",\"صبر کنید\"]");
        Map<String, Object> asked = run.server.state.addChat("private", null, ali, support);
        ChatEndpoints.message(run.server.state, asked, id(ali), "کمک");
        run.openHome();
        // The server chat map is turned into the typed ChatRoom through Gson, as with the profile
        // in openOn.
        ChatRoom room = new Gson().fromJson(new Gson().toJson(asked), ChatRoom.class);
        ChatActivity chat = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("AdminSupport", true).putExtra("Chat", room));

        // A tap puts the message in the input.
        readyMessages(chat);
        ((View) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "سلام").getParent()).performClick();
        run.settle();
        // The tapped text's parent row is what takes the click, and it copies that message into
        // the input.
        assertEquals("سلام", chat.binding.getInput().getText().toString());

        // A long press offers to send or edit it; the edit is saved to the setting.
        readyMessages(chat);
        ((View) AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "صبر کنید").getParent()).performLongClick();
        run.settle();
        // The long press opens a dialog whose edit option leads to a sheet with the message field
        // and a save button.
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ویرایش");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.message)).setText("کمی صبر کنید");
        sheet.findViewById(R.id.save).performClick();
        run.settle();
        // Only the second entry is replaced and the order is kept, so the whole array string
        // compares equal.
        assertEquals("[\"سلام\",\"کمی صبر کنید\"]", run.server.state.settings.get("ready_message"));
    }

    /** The ready messages, from the chat's menu. */
    private void readyMessages(ChatActivity chat) {
        // The menu opens a popup window, and run.tap then picks the ready messages item by its
        // text.
        chat.findViewById(R.id.imgMenu).performClick();
        run.settle();
        run.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "پیام آماده");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdminRestoresAChatTheUserDeleted() throws Exception {
        // A chat Ali kept, and one he deleted: his id added to the chat's deletedBy list marks it
        // deleted for him.
        Map<String, Object> kept = run.server.state.addChat("private", null, ali, me);
        ChatEndpoints.message(run.server.state, kept, id(me), "hi");
        Map<String, Object> deleted = run.server.state.addChat("private", null, ali, reza);
        ChatEndpoints.message(run.server.state, deleted, id(reza), "salam");
        ChatEndpoints.ids(deleted, "deletedBy").add(id(ali));

        AdminUserChatActivity chats = (AdminUserChatActivity) openOn(AdminUserChatActivity.class, ali);
        // The admin sees both chats, the deleted one included, and the deleted one comes first.
        assertEquals(2, chats.adapter.getVisibleItems().size());
        ChatRoom room = chats.adapter.getVisibleItems().get(0);
        // The first member listed is Reza, the other side of Ali's deleted chat.
        assertEquals("Reza", room.getMembers().get(0).getName());
        assertTrue(room.isDeleted());

        row(chats.binding.recyclerView, 0).performLongClick();
        run.settle();
        // The long press opens a popup whose R.id.delet button restores the chat for the user.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delet).performClick();
        run.settle();
        // The server empties deletedBy, and the same ChatRoom object held by the adapter also
        // reads as not deleted.
        assertTrue(((List<String>) deleted.get("deletedBy")).isEmpty());
        assertFalse(room.isDeleted());
    }

    @Test
    public void anAdminReadsTheUsersMessagesByTabAndEditsOne() throws Exception {
        // Both users write in the private chat, but only Ali's message may show on his screen.
        Map<String, Object> privateChat = run.server.state.addChat("private", null, ali, reza);
        ChatEndpoints.message(run.server.state, privateChat, id(ali), "salam reza");
        ChatEndpoints.message(run.server.state, privateChat, id(reza), "salam ali");
        Map<String, Object> group = run.server.state.addChat("group", "Friends", ali, reza);
        ChatEndpoints.message(run.server.state, group, id(ali), "hi all");

        AdminUserMessageActivity messages = (AdminUserMessageActivity) openOn(AdminUserMessageActivity.class, ali);
        RecyclerView list = messages.binding.ChatRoomList;
        // Groups first (the second tab), then the private chats.
        assertEquals(1, messages.adapter.getVisibleItems().size());
        // The screen opens on the groups tab, which holds Ali's single group message.
        assertEquals("hi all", messages.adapter.getVisibleItems().get(0).getMessage());
        messages.binding.tabLayout.getTabAt(0).select();
        run.settle();
        assertEquals(1, messages.adapter.getVisibleItems().size());
        // The private tab lists Ali's message and not Reza's reply, so both tabs show one message
        // each.
        assertTrue(AppRun.texts(row(list, 0)).contains("salam reza"));

        // Tapping a message opens a sheet with its text field and a send button.
        row(list, 0).performClick();
        run.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.textView_message)).setText("salam");
        sheet.findViewById(R.id.button_send).performClick();
        run.settle();
        // Ali's message is the chat's first message on the server, and it is overwritten in place.
        assertEquals("salam", run.server.state.messages.get((String) privateChat.get("_id")).get(0).get("message"));
        // The row is refreshed with the edited text.
        assertTrue(AppRun.texts(row(list, 0)).contains("salam"));
    }

    @Test
    public void anAdminSeesTheMembersOfAGroupFromItsHeader() throws Exception {
        Map<String, Object> group = run.server.state.addChat("group", "Friends", ali, reza);
        run.openHome();
        ChatRoom room = new Gson().fromJson(new Gson().toJson(group), ChatRoom.class);
        // The group chat is opened straight from its ChatRoom extra, without the AdminSupport
        // flag.
        ChatActivity chat = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("Chat", room));
        run.startedScreens();
        // Tapping the header avatar starts the members screen for the group.
        chat.binding.getImgAvatar().performClick();
        run.settle();
        ChatroomUsersActivity members = (ChatroomUsersActivity) run.follow(run.startedIntents().get(0));
        assertTrue(AppRun.texts(members.getWindow().getDecorView()).contains("کاربران Friends"));
        // Both group members are listed, Ali first, under a title made of a prefix and the group
        // name.
        assertEquals(2, members.members.size());
        assertEquals("Ali", ((Users.User) members.members.get(0)).getName());
    }

    @Test
    public void anAdminSetsASettingTheAppReadsAgainAndOneNoLongerAdminIsRefused() throws Exception {
        run.server.state.settings.put("undelete_chat_cost", "20");
        AdminSettingActivity settings = (AdminSettingActivity) adminBar(R.id.imgAdminSetting);
        // The edit saves on the server and also updates the setting the app itself reads.
        edit(settings, "undelete_chat_cost", "35");
        assertEquals("35", run.server.state.settings.get("undelete_chat_cost"));
        assertEquals("35", myApplication.Companion.getSettingString("undelete_chat_cost"));
        // A toast confirms the save, and the list row shows the new value.
        assertEquals(List.of("ذخیره شد."), AppRun.texts(ShadowToast.getLatestToast().getView()));
        assertTrue(AppRun.texts(settings.binding.recyclerView).contains("35"));

        // The server takes the rights back while the screen is open.
        me.put("isAdmin", false);
        // With isAdmin cleared on the server, the same edit is refused and neither the server nor
        // the app value moves from 35.
        edit(settings, "undelete_chat_cost", "50");
        assertEquals("35", run.server.state.settings.get("undelete_chat_cost"));
        assertEquals("35", myApplication.Companion.getSettingString("undelete_chat_cost"));
    }

    private static EditText editText(View view) {
        // Searches depth first and returns the first EditText it meets, or null when the tree has
        // none.
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the setting's row, types the value and saves it. */
    private void edit(AdminSettingActivity settings, String key, String value) {
        // AppRun.find returns the view showing the key, and the loop climbs to the row that is the
        // list's direct child, which takes the click.
        View row = AppRun.find(settings.binding.recyclerView, key);
        while (row.getParent() != settings.binding.recyclerView) row = (View) row.getParent();
        row.performClick();
        run.settle();
        // The tapped row opens an AlertDialog whose only text field receives the value before its
        // positive button saves it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.settle();
    }
}
