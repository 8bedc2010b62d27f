/*
 * Puts notices, a like and visits on the test server for the registered user, opens the notices
 * screen through the home screen's bell, and reads what its two tabs show. notices() follows the
 * intent that the bell tap started. myNotifications() selects tab 1 and takes the
 * NotificationsFragment's root view as its RecyclerView. In each test the data is placed on the
 * server before notices() opens the screen.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileBottomSheet;
import app.ui.NotificationsFragment;
import com.bs.doostino.app.activity.notification.NotificationActivity;
import com.bs.doostino.app.activity.shop.ShopActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notices screen from the home screen's bell: the notices (newest first, page by page, the
 * empty view when there is none) and, on its second tab, the user's own notifications (who liked
 * or viewed the profile), whose row opens that user, or the shop for a user without VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends AppTest {
    /**
     * Server records of the registered user and of Reza, whom two tests use as a visitor.
     */
    private Map<String, Object> me;
    private Map<String, Object> reza;

    @Before
    public void users() {
        me = run.registeredUser("09120000001");
        reza = run.server.state.addUser("09350000003", "Reza", "male", 28);
    }

    /** The notices screen, opened by the bell of the home screen. */
    private NotificationActivity notices() throws Exception {
        // The bell starts the notices screen; follow turns the first started intent into the
        // running activity.
        run.openHome().findViewById(R.id.imgNotification).performClick();
        run.settle();
        return (NotificationActivity) run.follow(run.startedIntents().get(0));
    }

    /** The second tab's list of the user's notifications. */
    private RecyclerView myNotifications(NotificationActivity screen) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Settling after selecting tab 1 puts that tab's fragment in notificationContent before it
        // is looked up.
        run.settle();
        // The fragment's root view is itself the RecyclerView, so getView is cast directly.
        return (RecyclerView) ((NotificationsFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.notificationContent)).getView();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBellShowsTheNoticesAndWhoLikedOrVisitedMeWhoseRowOpensTheirProfile() throws Exception {
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        // With unlimit_chat added, the rows show who it was, unlike the last test, where the user
        // has no such subscription and sees a blur.
        Map<String, Object> mina = run.server.state.addUser("09120000002", "Mina", "female", 25);
        run.server.state.notify((String) me.get("id"), "خوش آمدید");
        run.server.state.notify((String) me.get("id"), "نسخه جدید منتشر شد");
        // Mina's like goes through the server's profile/like endpoint with her bearer token, so
        // the endpoint stores it rather than the test writing into state directly.
        String token = (String) run.server.state.issueToken((String) mina.get("id")).get("token");
        new OkHttpClient().newCall(new Request.Builder().url(run.server.url() + "profile/like")
                .header("Authorization", "Bearer " + token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("action", "like")
                        .addFormDataPart("userId", (String) me.get("id")).build()).build()).execute().close();
        // Reza's visit is added last and is listed first.
        run.server.state.visit((String) reza.get("id"), me);

        NotificationActivity screen = notices();
        // Two notices, the later one first.
        assertEquals(List.of("نسخه جدید منتشر شد", "خوش آمدید"), AppRun.texts(screen.findViewById(R.id.recyclerView)));
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());

        RecyclerView rows = myNotifications(screen);
        List<String> shown = AppRun.texts(rows);
        // Four texts from two rows, each row giving a name and then the event: Reza's visit at
        // position 0 and Mina's like at position 1; shown.toString is the failure message.
        assertEquals(shown.toString(), 4, shown.size());
        assertEquals("Reza", shown.get(0));
        assertTrue(shown.toString(), shown.get(1).startsWith("بازدید پروفایل - "));
        assertEquals("Mina", shown.get(2));
        assertTrue(shown.toString(), shown.get(3).startsWith("لایک پروفایل - "));

        // Position 1 is Mina's row, so tapping it opens her ProfileBottomSheet.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        assertEquals("Mina", ((ProfileBottomSheet) ShadowDialog.getLatestDialog()).binding.txtName.getText().toString());
    }

    @Test
    public void theNoticesComeAPageAtATimeAsTheListReachesItsEnd() throws Exception {
        // Twenty-five notices, numbered 1 to 25 in the order they are added.
        for (int i = 1; i <= 25; i++) run.server.state.notify((String) me.get("id"), "اطلاعیه " + i);

        NotificationActivity screen = notices();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Only 20 rows, one page, are loaded at first.
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to row 19, the last one loaded, brings in the remaining five.
        list.scrollToPosition(19);
        run.settle();
        List<String> expected = new ArrayList<>();
        // Expected newest first: 25 down to 1.
        for (int i = 25; i >= 1; i--) expected.add("اطلاعیه " + i);
        List<String> shown = new ArrayList<>();
        // A RecyclerView keeps view holders only for rows laid out, so each row is scrolled into
        // view and settled before it is read; getItemCount is read again on each pass.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            run.settle();
            shown.addAll(AppRun.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        assertEquals(expected, shown);
    }

    @Test
    public void withoutNoticesTheEmptyViewShowsAndAVisitSendsAUserWithoutVipToTheShop() throws Exception {
        // One visit and no notices.
        run.server.state.visit((String) reza.get("id"), me);

        NotificationActivity screen = notices();
        // The list is empty and the empty view shows.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());

        RecyclerView rows = myNotifications(screen);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // Who it was stays hidden behind the blur.
        assertEquals(View.VISIBLE, row.findViewById(R.id.blurview).getVisibility());
        // The result is dropped; the call is made before the tap so the list checked below holds
        // only what the tap starts.
        run.startedIntents();
        row.performClick();
        run.settle();
        // The tap opens the shop and nothing else.
        assertEquals(List.of(ShopActivity.class.getName()), run.startedScreens());
    }
}
