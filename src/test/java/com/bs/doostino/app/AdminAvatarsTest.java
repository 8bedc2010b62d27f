/*
 * Drives the admin-bar screens for photo review, blocked users and reports in Robolectric against
 * the test server's state maps. Each test seeds server records, opens one screen through
 * openFromAdminBar on a shared home screen and acts on it with taps, swipes or text. It checks the
 * result in the visible rows, the latest toast and the server records. The names helper reads row
 * order from the adapter and checks only the first laid-out row against its view.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity;
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity;
import com.bs.doostino.app.activity.admin.report.AdminReportActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileActivity;

import app.list.FilterableAdapter2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An admin's avatar queue (approve, reject, swipe, sort), the blocked users with their search, and
 * the report screen's AI-error re-check, each from the admin bar of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminAvatarsTest extends AppTest {
    /** The admin, signed in. */
    private Map<String, Object> me;
    /**
     * Opened on first use and kept for the rest of the test, so several admin-bar screens share
     * one home screen.
     */
    private MainActivity home;

    @Before
    public void start() {
        me = run.registeredUser("09120000001");
        me.put("isAdmin", true);
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
    }

    /** The screen the admin bar's button opens. */
    private android.app.Activity openFromAdminBar(int button) throws Exception {
        if (home == null) home = run.openHome();
        // Read and discarded before the tap, so index 0 afterwards is taken as the screen this
        // button starts.
        run.startedIntents();
        home.findViewById(button).performClick();
        run.settle();
        return run.follow(run.startedIntents().get(0));
    }

    /** A user whose new photo waits for review, sent at the given time. */
    private Map<String, Object> waiting(String mobile, String name, String sentAt) {
        Map<String, Object> user = run.server.state.addUser(mobile, name, "male", 30);
        // The pending photo's path is built from the name, so each waiting user has a distinct
        // photo.
        user.put("pendingAvatar", "uploads/avatar/" + name + ".jpg");
        user.put("lastAvatarStatus", "pending");
        // The queue's sort key; the sorting test spaces these one day apart.
        user.put("avatarQueuedAt", sentAt);
        return user;
    }

    /** The names of the list's rows, in order; the first row shows its name. */
    private static List<String> names(RecyclerView rows, int nameId) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's visible items rather than the child views, so rows not
        // laid out still count; items of any type other than Users.User fail the cast.
        for (Object user : ((FilterableAdapter2<?, ?>) rows.getAdapter()).getVisibleItems()) {
            names.add(((com.bs.doostino.app.model.Users.User) user).getName());
        }
        if (!names.isEmpty()) {
            assertEquals(names.get(0), ((TextView) rows.getChildAt(0).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static String toast() {
        // The toast carries its own view, so its message is every text in that view joined by
        // spaces; with no toast shown this throws.
        return String.join(" ", AppRun.texts(ShadowToast.getLatestToast().getView()));
    }

    /** Drags the row to the left across the list, as a finger swipes it away. */
    private void swipe(RecyclerView rows, View row) {
        long down = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // Starting 5 px inside the right edge, ten moves of a tenth of the width each bring the
        // finger past the left edge. With a 1000 px list: 995, 895, … down to -5. The lift comes
        // 120 ms after the touch, at 5 - width, here -995.
        float x = rows.getWidth() - 5f;
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * rows.getWidth() / 10f, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 5f - rows.getWidth(), y, 0));
        run.settle();
    }

    @Test
    public void aNewPhotoFromTheOwnProfileEntersTheQueueAndItsApprovalLeavesTheQueueAndReachesTheUser() throws Exception {
        home = run.openHome();
        // The OwnProfileTest helpers open the admin's own profile and pick and crop a gallery
        // photo, which leaves it pending on the server.
        ProfileActivity profile = OwnProfileTest.openProfile(run, home);
        OwnProfileTest.galleryApp();
        profile.viewBinding.imgSmallAvatar.performClick();
        run.settle();
        run.tap(OwnProfileTest.latestDialog(), "انتخاب عکس");
        OwnProfileTest.pickAndCrop(run, profile);
        String photo = (String) me.get("pendingAvatar");
        assertNotNull(photo);

        AdminAvatarsActivity queue = (AdminAvatarsActivity) openFromAdminBar(R.id.imgAdminAvatar);
        RecyclerView rows = queue.binding.recyclerView;
        // The only queued user is the admin herself, shown as Sara.
        assertEquals(List.of("Sara"), names(rows, R.id.item_avatars_tv_name));
        assertTrue(queue.binding.countText.getText().toString().contains("1 عدد"));

        rows.getChildAt(0).findViewById(R.id.item_avatars_approve).performClick();
        run.settle();
        assertEquals("تایید انجام شد", toast());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(queue.binding.countText.getText().toString().contains("0 عدد"));
        // Approval moves the photo from pendingAvatar to avatar on the server record.
        assertEquals(photo, me.get("avatar"));
        assertNull(me.get("pendingAvatar"));

        // The verdict reaches the user's own profile screen, which shows the new photo.
        for (int i = 0; i < 50 && View.VISIBLE != profile.viewBinding.imgRemoveAvatar.getVisibility(); i++) {
            Thread.sleep(100);
            run.settle();
        }
        assertEquals("عکس پروفایل شما تایید شد", profile.viewBinding.txtPendingMessage.getText().toString());
        // The profile stored in AppPrefs holds the approved photo too, not only the screen.
        assertEquals(photo, AppPrefs.getProfile(profile).getAvatar());
    }

    @Test
    public void theQueueSortsBySendingTimeAndASwipeOrTheRejectButtonRejectsButNotForANonAdmin() throws Exception {
        Map<String, Object> ali = waiting("09120000002", "Ali", "2026-12-01T10:00:00.000000Z");
        Map<String, Object> reza = waiting("09120000003", "Reza", "2026-12-02T10:00:00.000000Z");
        Map<String, Object> omid = waiting("09120000004", "Omid", "2026-12-03T10:00:00.000000Z");
        AdminAvatarsActivity queue = (AdminAvatarsActivity) openFromAdminBar(R.id.imgAdminAvatar);
        RecyclerView rows = queue.binding.recyclerView;
        // Newest first, until the sort button turns the order.
        assertEquals(List.of("Omid", "Reza", "Ali"), names(rows, R.id.item_avatars_tv_name));
        queue.binding.sortButton.performClick();
        run.settle();
        assertEquals(List.of("Ali", "Reza", "Omid"), names(rows, R.id.item_avatars_tv_name));

        // A swipe rejects the photo.
        swipe(rows, rows.getChildAt(0));
        assertEquals("ریجکت انجام شد", toast());
        assertEquals(List.of("Reza", "Omid"), names(rows, R.id.item_avatars_tv_name));
        assertEquals("failed", ali.get("lastAvatarStatus"));
        assertNull(ali.get("pendingAvatar"));
        // Rejection clears the pending photo and sets no avatar.
        assertNull(ali.get("avatar"));

        rows.getChildAt(0).findViewById(R.id.item_avatars_reject).performClick();
        run.settle();
        assertEquals(List.of("Omid"), names(rows, R.id.item_avatars_tv_name));
        assertEquals("failed", reza.get("lastAvatarStatus"));

        // Once the server no longer takes the user for an admin, a verdict is refused and the
        // row stays.
        me.put("isAdmin", false);
        rows.getChildAt(0).findViewById(R.id.item_avatars_approve).performClick();
        run.settle();
        assertEquals("خطا در انجام عملیات", toast());
        assertEquals(List.of("Omid"), names(rows, R.id.item_avatars_tv_name));
        assertEquals("pending", omid.get("lastAvatarStatus"));
        assertNull(omid.get("avatar"));
    }

    @Test
    public void theBlockedUsersAreListedAndFoundByName() throws Exception {
        Map<String, Object> ali = run.server.state.addUser("09120000002", "Ali", "male", 30);
        // Ali is restricted with an end time and Reza is inactive; Omid is neither, so he never
        // shows among the blocked.
        ali.put("isRestrict", true);
        ali.put("blockedUp", "2026/12/30 10:00");
        Map<String, Object> reza = run.server.state.addUser("09120000003", "Reza", "male", 31);
        reza.put("isActive", false);
        run.server.state.addUser("09120000004", "Omid", "male", 32);

        AdminUsersBlockActivity blocked = (AdminUsersBlockActivity) openFromAdminBar(R.id.imgAdminUsersBlock);
        RecyclerView rows = blocked.binding.recyclerView;
        // Reza comes before Ali in the list.
        assertEquals(List.of("Reza", "Ali"), names(rows, R.id.txtName));
        assertEquals(View.GONE, blocked.binding.emptyView.getVisibility());

        blocked.binding.searchInput.setText("Al");
        run.settle();
        assertEquals(List.of("Ali"), names(rows, R.id.txtName));
        // A restricted user's row shows the end of the restriction.
        assertTrue(AppRun.texts(rows.getChildAt(0)).contains("2026/12/30 10:00"));

        blocked.binding.searchInput.setText("Omid");
        run.settle();
        // Omid is not blocked, so searching his name empties the list and shows the empty view.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, blocked.binding.emptyView.getVisibility());

        blocked.binding.imgClear.performClick();
        run.settle();
        // The clear button empties the search and brings back the full list.
        assertEquals(List.of("Reza", "Ali"), names(rows, R.id.txtName));
    }

    @Test
    public void theReportScreensAiErrorTabHasTheFailedChecksRunAgain() throws Exception {
        Map<String, Object> failed = new LinkedHashMap<>();
        failed.put("reporterId", me.get("id"));
        failed.put("reportedUserId", "u2");
        failed.put("reason", "spam");
        failed.put("aiStatus", "error");
        run.server.state.reports.add(failed);
        // One report whose AI check failed and one whose check is done; only the first should be
        // run again.
        run.server.state.reports.add(Map.of("reporterId", me.get("id"), "reportedUserId", "u3", "reason", "spam", "aiStatus", "done"));

        AdminReportActivity reports = (AdminReportActivity) openFromAdminBar(R.id.imgAdminReport);
        reports.binding.tabs.getTabAt(1).select();
        run.settle();
        assertEquals(1, reports.binding.pager.getCurrentItem());
        assertEquals("خطاهای هوش مصنوعی", reports.binding.title.getText().toString());
        // ViewPager2's first child is its inner RecyclerView; position 1 is the second page, the
        // AI-error tab.
        View page = ((RecyclerView) reports.binding.pager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
        run.tap(page, "بررسی دوباره خطاها");
        // The re-check asks for confirmation in a dialog before it runs.
        run.tap(OwnProfileTest.latestDialog(), "بررسی کن");
        assertEquals("انجام شد", toast());
        assertEquals("pending", run.server.state.reports.get(0).get("aiStatus"));
        // The report already done keeps its status, so only failed checks are queued again.
        assertEquals("done", run.server.state.reports.get(1).get("aiStatus"));
    }
}
