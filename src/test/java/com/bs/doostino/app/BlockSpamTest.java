/*
 * Drives the home screen's drawer, with the run's server state changed directly to set up each
 * case and then read back to check it. Each drawer item is opened from one home screen, and the
 * screen it starts is followed from the first intent started after the tap. The tests cover four
 * flows: unblocking users from the block list; the spam list that a message report fills; the help
 * text's two ways into the support chat; and the other-apps and privacy pages.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.OtherMyAppActivity;
import com.bs.doostino.app.activity.PrivacyActivity;
import com.bs.doostino.app.activity.block.BlockActivity;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.faq.FAQActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.spam.SpamActivity;
import com.bs.doostino.app.helper.SpamHelper;
import com.bs.doostino.app.model.Users;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The drawer's lists and pages: the users I blocked (unblocked from their row), the spam list a
 * message report fills, the FAQ with its way to the support chat, the other apps and privacy.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockSpamTest extends AppTest {
    /**
     * Opened by the first drawer call and reused by later drawer calls in the same test.
     */
    private MainActivity home;
    private Map<String, Object> me;
    private Map<String, Object> ali;

    @Before
    public void start() {
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        // The user is added before the run registers me, so both exist when the home screen loads.
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        me = run.registeredUser("09120000001");
    }

    /** Opens the screen of a drawer item from the home screen. */
    private android.app.Activity drawer(int item) throws Exception {
        // Home is opened only once per test. A test that opens it itself assigns this field first,
        // so drawer reuses that screen.
        if (home == null) home = run.openHome();
        // The earlier intents are taken off here, so after the tap get(0) is the screen this
        // drawer item started.
        run.startedIntents();
        home.getBinding().navView.getMenu().performIdentifierAction(item, 0);
        run.settle();
        return run.follow(run.startedIntents().get(0));
    }

    private static View latestDialog() {
        // The last shown dialog's decor view is the root under which its buttons and texts are
        // searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theBlockListShowsWhomIBlockedAndAnUnblockedUserLeavesIt() throws Exception {
        Map<String, Object> reza = run.server.state.addUser("09350000003", "Reza", "male", 28);
        // The server's block state for me is a list of ids plus a map from id to block date.
        // Reza's date is a day later than Ali's.
        me.put("blockedUsers", new ArrayList<>(List.of(ali.get("id"), reza.get("id"))));
        Map<String, Object> dates = new LinkedHashMap<>();
        dates.put((String) ali.get("id"), "2026/01/02 10:00:00");
        dates.put((String) reza.get("id"), "2026/01/03 10:00:00");
        me.put("blockDates", dates);

        BlockActivity block = (BlockActivity) drawer(R.id.drawer_block_list);
        ((TabLayout) block.findViewById(R.id.tabLayout)).getTabAt(0).view.performClick();
        run.settle();
        RecyclerView rows = block.findViewById(R.id.recycler_view);
        List<String> shown = AppRun.texts(rows);
        // Reza, blocked later, must come before Ali, so the list puts the latest block first.
        assertTrue(shown.toString(), shown.indexOf("Reza") >= 0 && shown.indexOf("Reza") < shown.indexOf("Ali"));

        // Ali's unblock button: the server lets him go and his row leaves the list.
        View aliRow = rows.findViewHolderForAdapterPosition(1).itemView;
        aliRow.findViewById(R.id.btnMessage).performClick();
        run.settle();
        // The unblock reaches the server, where only Reza's id remains in my blockedUsers.
        assertEquals(List.of(reza.get("id")), me.get("blockedUsers"));
        assertFalse(AppRun.texts(rows).contains("Ali"));
        assertTrue(AppRun.texts(rows).contains("Reza"));
        // The empty view stays hidden while any row is left.
        assertEquals(View.GONE, block.findViewById(R.id.empty).getVisibility());

        // The last one unblocked leaves the list empty.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMessage).performClick();
        run.settle();
        assertTrue(((List<?>) me.get("blockedUsers")).isEmpty());
        // Once the last row is gone the empty view shows.
        assertEquals(View.VISIBLE, block.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aReportedSenderIsOnTheSpamListUntilTakenOff() throws Exception {
        // A private chat holding one message from Ali to me. That message is what gets reported.
        Map<String, Object> chat = run.server.state.addChat("private", null, me, ali);
        run.server.state.addMessage(chat, ali, "buy followers here", null);
        home = run.openHome();
        ChatActivity conversation = (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) chat.get("_id"))
                .putExtra("UserId", (String) ali.get("id")));
        // Tapping the message bubble opens its action dialog, and the report action there opens a
        // sheet for the reason.
        conversation.binding.getMessagesList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bubble).performClick();
        run.settle();
        latestDialog().findViewById(R.id.action_report).performClick();
        run.settle();
        View sheet = latestDialog();
        ((EditText) sheet.findViewById(R.id.edittext)).setText("he sells followers to everyone");
        // Confirming the sheet sends the report, and that report puts Ali on the spam list read
        // below.
        sheet.findViewById(R.id.ok).performClick();
        run.settle();

        SpamActivity spam = (SpamActivity) drawer(R.id.drawer_spam_list);
        RecyclerView rows = spam.findViewById(R.id.recyclerview);
        assertTrue(AppRun.texts(rows).contains("Ali"));
        // Tapping a spam row opens a dialog that carries the asserted texts, including the choice
        // that removes the user.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).contains("لغو"));
        run.tap(latestDialog(), "حذف کاربر از لیست");
        // Removing Ali empties the adapter, shows the empty view and clears him from SpamHelper's
        // spammers.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, spam.findViewById(R.id.empty).getVisibility());
        assertFalse(SpamHelper.isSpammer((String) ali.get("id")));
    }

    @Test
    public void theFaqLeadsToTheSupportChatAndTheOtherAppsAndPrivacyOpen() throws Exception {
        Map<String, Object> support = run.server.state.addUser("09000000000", "پشتیبانی", "male", 30);
        // The support user's id reaches the app through the server setting support_chat_user_id.
        run.server.state.settings.put("support_chat_user_id", (String) support.get("id"));

        FAQActivity faq = (FAQActivity) drawer(R.id.drawer_support);
        // The link in the help text opens the chat with the support user the server named.
        TextView text = faq.binding.content.getContentTextView();
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span in the help text is the link, and it is clicked directly.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent link = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), link.getComponent().getClassName());
        // The link passes the support user as a serialized Users.User under "Profile".
        assertEquals(support.get("id"), ((Users.User) link.getSerializableExtra("Profile")).getId());
        // So does the button, by the support user's id.
        faq.binding.button.performClick();
        Intent button = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), button.getComponent().getClassName());
        // The button, unlike the link, passes only the id, under "phone".
        assertEquals(support.get("id"), button.getStringExtra("phone"));

        OtherMyAppActivity apps = (OtherMyAppActivity) drawer(R.id.drawer_other_apps);
        RecyclerView list = apps.findViewById(2131362754);
        assertTrue(AppRun.texts(list).contains("فالور بگیر پلاس"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnInstall).performClick();
        // The install button opens the app's store page as an ACTION_VIEW intent.
        Intent store = run.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://myket.ir/app/example.followers.client", store.getDataString());

        PrivacyActivity privacy = (PrivacyActivity) drawer(R.id.drawer_privacy);
        // The privacy screen counts as open once its title string is among the texts on its
        // window.
        assertTrue(AppRun.texts(privacy.getWindow().getDecorView()).contains(privacy.getString(R.string.privacy_title)));
    }
}
