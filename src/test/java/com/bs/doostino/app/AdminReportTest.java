/*
 * Drives the admin's reports screen end to end against the run's server, whose user maps the
 * assertions read directly. Each test first makes the reports through the app's own flows: the
 * new-users list for profiles, or direct API calls for messages. It then opens the screen through
 * the home's admin bar and acts on the rows. Every step is followed by run.settle(), so the server
 * has answered and the adapter has rebound before any assertion. The profile test ends by
 * relaunching the splash as Ali to check that the restriction is enforced at sign-in.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.admin.report.AdminReportActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;

import app.admin.userreport.AdminReportFragment;
import app.admin.userreport.AdminUserReportFragment;
import app.network2.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The admin's reports screen, from the admin bar: the reported profiles (restrict the user for
 * some days and reset the photo, or let the report go) and the reported messages (restrict the
 * author for some days, delete one, or all of them).
 */
@RunWith(RobolectricTestRunner.class)
public class AdminReportTest extends AppTest {
    /**
     * The block reason the server stores when a profile restriction resets the photo; the splash
     * refusal dialog must quote it exactly.
     */
    private static final String PHOTO = "عکس پروفایل شما نامناسب بود، عکس باید از چهره شما و بصورت واضح باشد";
    private Map<String, Object> me;
    private Map<String, Object> ali;

    @Before
    public void start() {
        // The signed-in user; being an admin makes the home show the admin bar that openReports
        // clicks.
        me = run.registeredUser("09120000001");
        me.put("isAdmin", true);
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        // Ali is the user both tests report, so his map is where the restriction, the reason and
        // the avatar removal show up.
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        ali.put("city", "تهران\tتهران");
        ali.put("avatar", "/avatars/ali.jpg");
    }

    /** The reports screen, as the admin bar opens it. */
    private AdminReportActivity openReports(MainActivity home) throws Exception {
        // The button's click only starts an intent; settle lets it be recorded before the intent
        // is followed.
        home.findViewById(R.id.imgAdminReport).performClick();
        run.settle();
        // startedIntents lists oldest first and skips intents with no component, so index 0 is the
        // first screen started since the last look.
        return (AdminReportActivity) run.follow(run.startedIntents().get(0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(AdminReportActivity screen, Class<T> type) {
        // Returns the first attached fragment of the type; throwing keeps a missing page a clear
        // failure instead of a null later on.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null when the position is not laid out, so callers only ask for rows
        // already bound on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A long press on the row's button, then the days typed in the dialog it opens. */
    private void restrict(View button, int input, String days) {
        // The long press, not a plain click, is what opens the days dialog; the input id differs
        // per page (etEmail for profiles, txtInfo for messages).
        button.performLongClick();
        run.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(input)).setText(days);
        // button1 is the dialog's positive button, which sends the restriction with the typed
        // days.
        dialog.findViewById(android.R.id.button1).performClick();
        run.settle();
    }

    @Test
    public void anAdminRestrictsAReportedUserWhoseSignInIsRefusedUntilTheDaysPass() throws Exception {
        Map<String, Object> mina = run.server.state.addUser("09350000003", "Mina", "female", 22);
        mina.put("city", "تهران\tتهران");
        MainActivity home = run.openHome();
        // Both are reported for their names from the list of new users.
        home.imgAction();
        // Both users are reported from the new-users list, since its rows carry the long-press
        // report menu.
        home.getMenuDialog().findViewById(R.id.menu_allnew).performClick();
        run.settle();
        SearchListActivity list = (SearchListActivity) run.follow(run.startedIntents().get(0));
        // Each pass reports the row at that position, so after the loop both listed users have one
        // profile report.
        for (int i = 0; i < 2; i++) {
            list.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgAvatar).performLongClick();
            run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "گزارش پروفایل");
        }

        AdminReportActivity screen = openReports(home);
        AdminUserReportFragment profiles = page(screen, AdminUserReportFragment.class);
        // The count in the title comes from the server's report total, 2 here, one per reported
        // user.
        assertEquals("گزارشات پروفایل (2 عدد)", screen.binding.title.getText().toString());
        RecyclerView rows = profiles.binding.rvReports;
        // Ali's report came last, so his row is first.
        List<String> texts = AppRun.texts(row(rows, 0));
        assertTrue(texts.toString(), texts.containsAll(List.of("Ali", "توسط: 1 نفر ", "اسم")));
        // The scroll-top button loads page 1 again and keeps both rows.
        profiles.binding.btnScrollTop.performClick();
        run.settle();
        // Going back to the first page replaces the list rather than appending to it, so the count
        // stays 2, not 4.
        assertEquals(2, rows.getAdapter().getItemCount());

        // A long press on dismiss asks for the days; Ali is restricted for 5 and his photo goes.
        restrict(row(rows, 0).findViewById(R.id.btnDismiss), R.id.etEmail, "5");
        assertEquals(true, ali.get("isRestrict"));
        assertEquals(PHOTO, ali.get("blockReason"));
        assertFalse(ali.containsKey("avatar"));
        // The handled report leaves the adapter, so Mina's row moves up to position 0.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(rows, 0)).contains("Mina"));

        // Mina's report is let go: no report is left.
        row(rows, 0).findViewById(R.id.btnAllowReport).performClick();
        run.settle();
        assertTrue(run.server.state.reports.isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, profiles.binding.emptyView.getVisibility());
        assertEquals("Mina", mina.get("name"));

        // Ali's next start is refused with the reason and the days left, and is let in once they pass.
        android.content.Context app = RuntimeEnvironment.getApplication();
        // With no token and Ali's number stored, the splash signs in as Ali, as a fresh start
        // would.
        AppPrefs.saveToken(app, null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mobile", "09350000002").apply();
        run.launch(SplashActivity.class);
        // The dialog's texts are joined so one string can be searched for the quoted reason and
        // the quoted day count.
        String refusal = String.join("|", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(refusal, refusal.contains("\"" + PHOTO + "\""));
        assertTrue(refusal, refusal.contains("\"5 روز\""));
        // A refused sign-in stores no token.
        assertNull(AppPrefs.getToken(app));

        // With blockedUp rewritten, the next launch is expected to get through: a token is stored
        // and the server has set isRestrict back to false.
        ali.put("blockedUp", "1404/01/01 10:00");
        run.launch(SplashActivity.class);
        assertNotNull(AppPrefs.getToken(app));
        assertEquals(false, ali.get("isRestrict"));
    }

    @Test
    public void anAdminRestrictsForAReportedMessageDeletesOneThenClearsTheRest() throws Exception {
        // A private chat between the admin and Ali; all three messages are Ali's, so any
        // restriction lands on him.
        Map<String, Object> chat = run.server.state.addChat("private", null, me, ali);
        run.server.state.addMessage(chat, ali, "buy followers here", null);
        run.server.state.addMessage(chat, ali, "cheap coins for you", null);
        run.server.state.addMessage(chat, ali, "send me your password", null);
        MainActivity home = run.openHome();
        // One report per message, run synchronously with execute so they all exist before the
        // screen loads.
        for (Map<String, Object> message : run.server.state.messages.get((String) chat.get("_id"))) {
            ApiClient.getApiCalls(home).ChatReport((String) chat.get("_id"), (String) message.get("_id"), "he sells followers").execute();
        }

        AdminReportActivity screen = openReports(home);
        // Tab 0 is the messages page, and selecting it loads that page's list.
        screen.binding.tabs.getTabAt(0).select();
        run.settle();
        AdminReportFragment messages = page(screen, AdminReportFragment.class);
        RecyclerView rows = messages.binding().rvReports;
        assertEquals(3, rows.getAdapter().getItemCount());
        // The loading text must be gone, so the three rows are the finished result, not a
        // placeholder state.
        assertFalse(AppRun.texts(messages.requireView()).contains(screen.getString(R.string.c_loading)));
        List<String> texts = AppRun.texts(row(rows, 0));
        // The newest message comes first: the last one added is at row 0.
        assertEquals("send me your password", texts.get(0));
        // The reporter is the admin, whose name registeredUser sets to Sara.
        assertTrue(texts.toString(), texts.get(1).startsWith("توسط: Sara، "));
        assertTrue(texts.contains("خصوصی"));

        // A long press on remove asks for the days: Ali is restricted for 2, for that message.
        restrict(row(rows, 0).findViewById(R.id.removeButton), R.id.txtInfo, "2");
        assertEquals(true, ali.get("isRestrict"));
        assertEquals("send me your password", ali.get("blockReason"));
        assertEquals(2, run.server.state.reports.size());
        assertEquals("cheap coins for you", AppRun.texts(row(rows, 0)).get(0));

        // A plain click on remove deletes the report without restricting anyone.
        row(rows, 0).findViewById(R.id.removeButton).performClick();
        run.settle();
        assertEquals(1, run.server.state.reports.size());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("buy followers here", AppRun.texts(row(rows, 0)).get(0));

        // The clear button asks first; only the confirm tap removes every report.
        messages.binding().floatClear.performClick();
        run.settle();
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "پاک کن");
        assertTrue(run.server.state.reports.isEmpty());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, messages.binding().empty.getVisibility());
    }
}
