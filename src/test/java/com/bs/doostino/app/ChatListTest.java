/*
 * Exercises the home screen's chat tabs: the chat list, the group rooms, the deleted chats, the
 * chat requests and the golden row. Each test seeds the run's server state through ChatEndpoints
 * and State, opens home, and finds the list it needs by searching the fragment tree. Rows are read
 * as lists of their texts after forcing a tall layout, so every row has a view. After each tap the
 * test settles the run, then checks either the server maps, which the app's calls change, or the
 * rows reloaded from them.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment;
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment;
import com.bs.doostino.app.activity.story.StoryViewActivity;
import com.bs.doostino.app.event.ChatRoomRefresh;
import com.bs.doostino.app.model.ChatRoom;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.server.ChatEndpoints;
import com.bs.doostino.server.State;

import app.chat.ui.ChatListFragment;
import app.chat.ui.MainTabsFragment;
import app.profile.ProfileBottomSheet;

import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat tabs of the home screen: the chat list with private chats and group rooms, what a row
 * lets a user do, the deleted chats and the chat requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest extends AppTest {
    private Map<String, Object> me;
    private Map<String, Object> ali;
    private Map<String, Object> reza;

    @Before
    public void start() {
        me = run.registeredUser("09120000001");
        ali = run.server.state.addUser("09120000002", "Ali", "male", 30);
        reza = run.server.state.addUser("09120000003", "Reza", "male", 28);
        // The public_group setting is turned on for every test here.
        run.server.state.settings.put("public_group", "1");
    }

    private String id(Map<String, Object> user) {
        // Users are plain maps in the server state, and their ids are stored under "id".
        return (String) user.get("id");
    }

    /** The first fragment of the type that the screen holds, at any depth. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // The search is depth-first in the order each manager lists its fragments. A match at one
        // level wins before its children are searched, and only added fragments are descended
        // into. It returns null when nothing matches.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The rows of a list, each as the texts it shows, on a screen tall enough for all of them. */
    private static List<List<String>> rows(RecyclerView list) {
        // Every row needs a bound view, or findViewHolderForAdapterPosition would return null for
        // rows off the screen.
        tall(list);
        List<List<String>> rows = new ArrayList<>();
        // Each row's texts appear in the order AppRun.texts reads them, and the tests treat index
        // 0 as the row's title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(AppRun.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    private static void tall(RecyclerView list) {
        // The list is measured and laid out at an exact height of 10000 pixels. That makes
        // RecyclerView bind every row rather than only those that fit the current height.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 10000);
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        tall(list);
        View view = AppRun.find(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChatListShowsEachChatOpensItAndARefreshPutsTheLatestFirst() throws Exception {
        // Reza's chat is made first and Ali's second. Ali's holds the last two messages, so his
        // chat is the latest.
        Map<String, Object> withReza = ChatEndpoints.chat(run.server.state, "private", null, id(me), id(reza));
        ChatEndpoints.message(run.server.state, withReza, id(me), "hi Reza");
        Map<String, Object> withAli = ChatEndpoints.chat(run.server.state, "private", null, id(me), id(ali));
        ChatEndpoints.message(run.server.state, withAli, id(ali), "سلام");
        ChatEndpoints.message(run.server.state, withAli, id(ali), "خوبی؟");
        ((Map<String, Object>) ali.get("online")).put("status", true);

        MainActivity home = run.openHome();
        ChatListFragment chats = fragment(home.getSupportFragmentManager(), ChatListFragment.class);
        RecyclerView list = chats.binding.recyclerView;
        List<List<String>> rows = rows(list);
        assertEquals(2, rows.size());
        // The latest message first: Ali's two unread messages, and Ali is online; Reza has none.
        assertEquals("Ali", rows.get(0).get(0));
        // The name has the row's width, not a letter's.
        assertTrue(row(list, "Ali").findViewById(R.id.txtName).getWidth() > list.getWidth() / 2);
        // "2" is the unread count of Ali's two messages.
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("خوبی؟", "Online", "2")));
        // The day of the last message.
        String sent = (String) run.server.state.messages.get((String) withAli.get("_id")).get(1).get("regDate");
        assertTrue(rows.get(0).contains(sent.substring(0, 10)));
        assertEquals(View.GONE, row(list, "Ali").findViewById(R.id.deletedLayout).getVisibility());
        assertEquals("Reza", rows.get(1).get(0));
        assertTrue(rows.get(1).contains("hi Reza"));
        assertFalse(rows.get(1).contains("Online"));
        // Reza's row hides the unread count because the only message in that chat is my own.
        assertEquals(View.GONE, row(list, "Reza").findViewById(R.id.txtUnread).getVisibility());

        // Earlier intents are taken off here, so get(0) below is the chat the tap opened.
        run.startedIntents();
        row(list, "Reza").performClick();
        run.settle();
        Intent chat = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(withReza.get("_id"), ((ChatRoom) chat.getSerializableExtra("Chat")).get_id());

        ChatEndpoints.message(run.server.state, withReza, id(reza), "دیر جواب دادم");
        // A new message from Reza, followed by a ChatRoomRefresh event, reloads the list. Reza
        // moves to the top with one unread.
        EventBus.getDefault().post(new ChatRoomRefresh());
        run.settle();
        rows = rows(list);
        assertEquals("Reza", rows.get(0).get(0));
        assertTrue(rows.get(0).containsAll(List.of("دیر جواب دادم", "1")));
        assertEquals("Ali", rows.get(1).get(0));
    }

    @Test
    public void aUserJoinsAGroupButGetsNoAdminActions() throws Exception {
        Map<String, Object> group = ChatEndpoints.chat(run.server.state, "group", "Tehran", id(ali), id(reza));
        ChatEndpoints.message(run.server.state, group, id(ali), "سلام به همه");

        MainActivity home = run.openHome();
        ChatListFragment chats = fragment(home.getSupportFragmentManager(), ChatListFragment.class);
        RecyclerView list = chats.binding.recyclerView;
        // The member count of 2 covers Ali and Reza.
        assertTrue(rows(list).get(0).containsAll(List.of("Tehran", "2 عضو", "سلام به همه")));
        // A member's options are an admin's: the row's button offers nothing to others.
        row(list, "Tehran").findViewById(R.id.attach).performClick();
        run.settle();
        // For a non-admin the row's attach button opens no popup, so getPopup stays null.
        assertEquals(null, chats.getPopup());

        run.startedIntents();
        row(list, "Tehran").performClick();
        run.settle();
        // Opening the group from its row makes me a member on the server before the chat screen
        // starts.
        assertTrue(State.isMember(group, id(me)));
        Intent chat = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group.get("_id"), ((ChatRoom) chat.getSerializableExtra("Chat")).get_id());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void anAdminRenamesAGroupAndChangesItsAvatarFromItsRow() throws Exception {
        // My admin flag is set on the server before home opens, so the list is loaded with admin
        // actions.
        me.put("isAdmin", true);
        Map<String, Object> group = ChatEndpoints.chat(run.server.state, "group", "Tehran", id(ali), id(reza));

        MainActivity home = run.openHome();
        ChatListFragment chats = fragment(home.getSupportFragmentManager(), ChatListFragment.class);
        RecyclerView list = chats.binding.recyclerView;
        // A phone's screen holds the short first page whole, so the list has asked for the next.
        assertEquals(2, chats.getPage());
        // An admin's list starts with the public groups' header.
        assertEquals("گروه های عمومی", rows(list).get(0).get(0));
        row(list, "Tehran").findViewById(R.id.attach).performClick();
        run.settle();
        chats.getPopup().findViewById(R.id.editName).performClick();
        run.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Tehran Chat");
        run.tap(dialog.getWindow().getDecorView(), "تایید");
        // The rename is sent to the server, whose room topic changes. The row then shows the new
        // name.
        assertEquals("Tehran Chat", group.get("topic"));
        assertEquals("Tehran Chat", rows(list).get(1).get(0));

        row(list, "Tehran Chat").findViewById(R.id.attach).performClick();
        run.settle();
        chats.getPopup().findViewById(R.id.changeAvatar).performClick();
        run.settle();
        // The host's part: the gallery hands back a picture, and the crop screen its square copy.
        ShadowActivity screen = shadowOf(home);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        run.settle();
        Intent crop = screen.getNextStartedActivityForResult().intent;
        File cropped = new File(home.getCacheDir(), "cropped.jpg");
        // The cropped output must exist as a file, so four bytes are written where the crop result
        // points.
        Files.write(cropped.toPath(), new byte[]{1, 2, 3, 4});
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        run.settle();
        // The stored avatar path is built from the room's id.
        assertEquals("uploads/" + group.get("_id") + "-4.jpg", group.get("avatar"));
    }

    @Test
    public void aUserDeletesAChatAndBlocksAUserFromTheList() throws Exception {
        Map<String, Object> withReza = ChatEndpoints.chat(run.server.state, "private", null, id(me), id(reza));
        ChatEndpoints.message(run.server.state, withReza, id(reza), "hi");
        Map<String, Object> withAli = ChatEndpoints.chat(run.server.state, "private", null, id(me), id(ali));
        ChatEndpoints.message(run.server.state, withAli, id(ali), "سلام");

        MainActivity home = run.openHome();
        ChatListFragment chats = fragment(home.getSupportFragmentManager(), ChatListFragment.class);
        RecyclerView list = chats.binding.recyclerView;
        // A long press on a row opens the same popup that holds the delete and block actions.
        row(list, "Reza").performLongClick();
        run.settle();
        chats.getPopup().findViewById(R.id.menu_delete_chat).performClick();
        run.settle();
        // The delete goes through a confirming dialog before the server adds me to the chat's
        // deletedBy.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        run.settle();
        assertTrue(ChatEndpoints.ids(withReza, "deletedBy").contains(id(me)));
        // Only Ali's chat is left.
        assertEquals(1, rows(list).size());

        row(list, "Ali").performLongClick();
        run.settle();
        chats.getPopup().findViewById(R.id.menu_block_user).performClick();
        run.settle();
        // Blocking from Ali's row adds his id to my blockedUsers and takes his chat off the list.
        assertTrue(ChatEndpoints.ids(me, "blockedUsers").contains(id(ali)));
        assertEquals(0, rows(list).size());
        // Blocked stays blocked: the list loaded again leaves the chat out.
        EventBus.getDefault().post(new ChatRoomRefresh());
        run.settle();
        assertEquals(0, rows(list).size());
    }

    @Test
    public void aDeletedChatIsInTheDeletedTabUntilRestoredForItsCost() throws Exception {
        run.server.state.settings.put("undelete_chat_cost", "10");
        me.put("credit", 25);
        Map<String, Object> withReza = ChatEndpoints.chat(run.server.state, "private", null, id(me), id(reza));
        ChatEndpoints.message(run.server.state, withReza, id(reza), "hi");
        // Adding my id to deletedBy before home opens keeps the chat out of the chat list and puts
        // it in the deleted tab.
        ChatEndpoints.ids(withReza, "deletedBy").add(id(me));

        MainActivity home = run.openHome();
        assertEquals(0, rows(fragment(home.getSupportFragmentManager(), ChatListFragment.class).binding.recyclerView).size());
        DeletedChatroomFragment deleted = fragment(home.getSupportFragmentManager(), DeletedChatroomFragment.class);
        RecyclerView list = deleted.binding.recycler;
        assertEquals(View.VISIBLE, row(list, "Reza").findViewById(R.id.deletedLayout).getVisibility());
        // Once the deleted list has loaded, no loading text remains on it.
        assertFalse(AppRun.texts(deleted.requireView()).contains(home.getString(R.string.c_loading)));

        row(list, "Reza").performClick();
        run.settle();
        // Confirming the restore costs me undelete_chat_cost: a credit of 25 minus 10 leaves 15.
        // It also takes me off deletedBy, so the deleted tab empties.
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بله");
        assertFalse(ChatEndpoints.ids(withReza, "deletedBy").contains(id(me)));
        assertEquals(15, me.get("credit"));
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, deleted.binding.emptyView.getVisibility());
    }

    @Test
    public void aChatRequestIsNotAChatUntilAcceptedAndARefusedOneIsDeleted() throws Exception {
        // Requests from Ali and Reza to me are not chats yet, so the chat list starts empty while
        // the requests tab shows two rows.
        Map<String, Object> fromAli = ChatEndpoints.request(run.server.state, id(ali), id(me), "چت کنیم؟");
        Map<String, Object> fromReza = ChatEndpoints.request(run.server.state, id(reza), id(me), "hello");

        MainActivity home = run.openHome();
        ChatListFragment chats = fragment(home.getSupportFragmentManager(), ChatListFragment.class);
        assertEquals(0, rows(chats.binding.recyclerView).size());
        UserPrivateChatFragment requests = fragment(home.getSupportFragmentManager(), UserPrivateChatFragment.class);
        RecyclerView list = requests.binding7.recyclerView;
        assertEquals(2, rows(list).size());
        // The list's end asked for the next page; once it has come, no "Loading…" is left.
        run.settle();
        assertFalse(AppRun.texts(requests.requireView()).contains(home.getString(R.string.c_loading)));
        // The requester's avatar opens their profile.
        row(list, "Ali").findViewById(R.id.imgAvatar).performClick();
        run.settle();
        ProfileBottomSheet profile = (ProfileBottomSheet) ShadowDialog.getLatestDialog();
        assertEquals(id(ali), profile.profile.getId());
        // The sheet is dismissed so the next dialog found is the request dialog.
        profile.dismiss();
        run.settle();

        row(list, "Ali").performClick();
        run.settle();
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "تایید میکنم");
        // Accepting clears requestTo on the server, which turns Ali's request into a chat. It
        // moves from the requests tab to the chat list.
        assertEquals(null, fromAli.get("requestTo"));
        assertEquals(List.of("Reza"), List.of(rows(list).get(0).get(0)));
        assertEquals(1, rows(list).size());
        assertEquals("Ali", rows(chats.binding.recyclerView).get(0).get(0));

        row(list, "Reza").performClick();
        run.settle();
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "حذف درخواست");
        // Refusing puts me in the request's deletedBy. Both tabs lose the row, and the chat list
        // keeps Ali's accepted chat.
        assertTrue(ChatEndpoints.ids(fromReza, "deletedBy").contains(id(me)));
        assertEquals(0, rows(list).size());
        assertEquals(1, rows(chats.binding.recyclerView).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theGoldenRowOpensAStoryOnATapAndTheProfileOnALongPress() throws Exception {
        ((List<String>) ali.get("subscribes")).add("golden");
        ali.put("storiesCount", 2);
        ((List<String>) reza.get("subscribes")).add("golden");

        MainActivity home = run.openHome();
        MainTabsFragment tabs = fragment(home.getSupportFragmentManager(), MainTabsFragment.class);
        RecyclerView golden = tabs.binding.rvStory;
        List<List<String>> rows = rows(golden);
        // Ali's row may sit at index 1 or 2, so the check allows either.
        assertTrue(rows.toString(), rows.get(1).contains("Ali") || rows.get(2).contains("Ali"));

        run.startedIntents();
        // A tap on Ali's avatar opens his stories, passing his Users.User under "Profile".
        row(golden, "Ali").findViewById(R.id.imgAvatar).performClick();
        run.settle();
        Intent story = run.startedIntents().get(0);
        assertEquals(StoryViewActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(id(ali), ((Users.User) story.getSerializableExtra("Profile")).getId());

        // A long press, instead, opens the profile sheet of that user.
        row(golden, "Reza").findViewById(R.id.imgAvatar).performLongClick();
        run.settle();
        ProfileBottomSheet profile = (ProfileBottomSheet) ShadowDialog.getLatestDialog();
        assertEquals(id(reza), profile.profile.getId());
    }
}
