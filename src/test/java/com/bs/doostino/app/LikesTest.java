/*
 * Drives the likes flows through the app's own screens under Robolectric and checks each step
 * twice: on screen, and in the like records that run.server.state keeps. A test seeds its likes
 * before home opens, either by posting a like request signed with a token issued for the liker
 * (like) or by recording a visit. It then selects the likes tab and one of its pages through
 * likesTab and acts on list rows reached with cell. Every click is followed by run.settle(), so
 * the requests and main-looper work it starts are done before the asserts read the adapter or
 * likes().
 */
package com.bs.doostino.app;

import static com.bs.doostino.app.LiveEventsTest.until;
import static com.bs.doostino.app.OwnProfileTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.ProfileBottomSheet;
import app.profile.likers.ProfileLikersFragment;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.model.Users;
import com.google.android.material.badge.BadgeDrawable;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import likes.LikesFragment;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import profile.visits.VisitFragment;

/**
 * Likes: liking and unliking another user from the profile sheet, the likes tab's three pages
 * (likers with like back, visitors with their like and message buttons, my likes with taking a like
 * back) and a like arriving live.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesTest extends AppTest {
    /**
     * The server's own user maps, set up again before each test: values the server changes, such
     * as mina's "likedCount", are read straight from them.
     */
    private Map<String, Object> me;
    private Map<String, Object> mina;

    @Before
    public void users() {
        me = run.registeredUser("09120000001");
        me.put("avatar", "uploads/avatar.jpg");
        mina = run.server.state.addUser("09120000002", "Mina", "female", 25);
        // Written to the app's preferences before any test opens home, so every test starts with
        // this flag already true.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
    }

    /** Whether the server holds a like of liker for liked. */
    private boolean likes(Map<String, Object> liker, Map<String, Object> liked) {
        // True if any stored like pairs the two ids, compared with equals in liker-then-liked
        // order, so a like of Mina for me does not count as mine for her; duplicates make no
        // difference.
        return run.server.state.likes.stream().anyMatch(like -> liker.get("id").equals(like.get("likerId"))
                && liked.get("id").equals(like.get("likedId")));
    }

    /** The home screen's likes tab, on one of its pages. */
    private LikesFragment likesTab(MainActivity home, int page) {
        // Tab index 1 of the home tab layout is the likes tab; settling lets its fragment be added
        // before the search below.
        home.getBinding().content.tabLayout.getTabAt(1).select();
        run.settle();
        LikesFragment likes = null;
        // The loop keeps the last LikesFragment found among home's fragments.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LikesFragment) likes = (LikesFragment) fragment;
        }
        // Page 0 holds likers, 1 visitors and 2 my own likes; the child pages are tagged
        // "likes_page_" plus that index, which is how the tests look them up.
        likes.binding.getTabLayout().getTabAt(page).select();
        run.settle();
        return likes;
    }

    /**
     * Adding "remove_ads" to my subscribes gives the VIP case, in which a tap on a liker's row
     * opens the profile sheet.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aLikeFromTheSheetIsSentAndASecondLikeTakesItBack() throws Exception {
        ((List<String>) me.get("subscribes")).add("remove_ads");
        // Mina's like is posted straight to the server before home opens, so the likers page has
        // it on its first load; close() releases the response.
        new OkHttpClient().newCall(like(mina, me)).execute().close();
        MainActivity home = run.openHome();
        // A VIP opens a liker's profile from the likers page.
        ProfileLikersFragment likers = (ProfileLikersFragment) likesTab(home, 0).getChildFragmentManager().findFragmentByTag("likes_page_0");
        // cell is called with View.NO_ID only for its effect on row 0, ahead of
        // findViewHolderForAdapterPosition, which finds a row only once it is bound.
        cell(likers.binding.recyclerView, 0, android.view.View.NO_ID);
        likers.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        ProfileBottomSheet sheet = (ProfileBottomSheet) ShadowDialog.getLatestDialog();
        assertFalse(sheet.binding.likeButton.isChecked());

        // The first tap adds the like on the server and raises Mina's likedCount from 0 to 1; the
        // second tap below brings both back.
        sheet.binding.likeButton.performClick();
        run.settle();
        assertTrue(likes(me, mina));
        assertEquals(1, mina.get("likedCount"));
        assertTrue(sheet.binding.likeButton.isChecked());

        // Once the heart's pulse has ended, a second like takes the first back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        sheet.binding.likeButton.performClick();
        run.settle();
        assertFalse(likes(me, mina));
        assertEquals(0, mina.get("likedCount"));
        assertFalse(sheet.binding.likeButton.isChecked());
    }

    /**
     * Here me has no "remove_ads", yet the like-back toggle on a likers row still works.
     */
    @Test
    public void aLikerIsLikedBackAndUnlikedFromTheLikersPage() throws Exception {
        new OkHttpClient().newCall(like(mina, me)).execute().close();
        MainActivity home = run.openHome();
        ProfileLikersFragment likers = (ProfileLikersFragment) likesTab(home, 0).getChildFragmentManager().findFragmentByTag("likes_page_0");
        RecyclerView list = likers.binding.recyclerView;
        assertEquals("Mina", ((android.widget.TextView) cell(list, 0, R.id.txtName)).getText().toString());

        // Each toggle must change both the server record and the adapter item's liked flag; the
        // test checks each after both taps.
        cell(list, 0, R.id.toggleLike).performClick();
        run.settle();
        assertTrue(likes(me, mina));
        assertTrue(likers.adapter.getVisibleItems().get(0).isLiked());
        cell(list, 0, R.id.toggleLike).performClick();
        run.settle();
        assertFalse(likes(me, mina));
        assertFalse(likers.adapter.getVisibleItems().get(0).isLiked());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVisitorIsLikedAndMessagedFromTheVisitorsPage() throws Exception {
        ((List<String>) me.get("subscribes")).add("remove_ads");
        // Records a visit so that Mina is row 0 of the visitors page.
        run.server.state.visit((String) mina.get("id"), me);
        MainActivity home = run.openHome();
        VisitFragment visits = (VisitFragment) likesTab(home, 1).getChildFragmentManager().findFragmentByTag("likes_page_1");
        RecyclerView list = visits.binding.recyclerView;

        cell(list, 0, R.id.like_icon).performClick();
        run.settle();
        assertTrue(likes(me, mina));
        assertTrue(visits.adapter.getVisibleItems().get(0).isLiked());
        // A second tap takes the like back.
        cell(list, 0, R.id.like_icon).performClick();
        run.settle();
        assertFalse(likes(me, mina));
        assertFalse(visits.adapter.getVisibleItems().get(0).isLiked());

        cell(list, 0, R.id.message_icon).performClick();
        run.settle();
        // The message button must start ChatActivity, with Mina's Users.User in the "Profile"
        // extra.
        Intent chat = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(mina.get("id"), ((Users.User) chat.getSerializableExtra("Profile")).getId());
    }

    @Test
    public void aVisitorIsNotLikedByAUserWithoutVip() throws Exception {
        // No "remove_ads" here: the like tap must add no like and show a dialog instead.
        run.server.state.visit((String) mina.get("id"), me);
        MainActivity home = run.openHome();
        VisitFragment visits = (VisitFragment) likesTab(home, 1).getChildFragmentManager().findFragmentByTag("likes_page_1");

        cell(visits.binding.recyclerView, 0, R.id.like_icon).performClick();
        run.settle();
        assertFalse(likes(me, mina));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLikeOfMineIsListedAndTakenBack() throws Exception {
        Map<String, Object> reza = run.server.state.addUser("09120000003", "Reza", "male", 30);
        // This time me is the liker, so Reza shows on page 2, my likes.
        new OkHttpClient().newCall(like(me, reza)).execute().close();
        MainActivity home = run.openHome();
        LikesFragment likes = likesTab(home, 2);
        RecyclerView list = likes.binding.getRecyclerView();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Reza", likes.adapter.getVisibleItems().get(0).getLiked().getName());
        // His age is whole, under the list's own heading.
        assertTrue(AppRun.texts(likes.binding.getList()).containsAll(List.of("کسایی که لایکشون کردی", "30")));

        cell(list, 0, android.view.View.NO_ID);
        // A long click on the row opens a dialog; its option is found by the text of
        // R.string.likes_unlike, and taking the like back empties both the server and the list.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        run.settle();
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.likes_unlike));
        assertFalse(likes(me, reza));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aLikeArrivingLiveShowsOnTheBadgeAndTheLikersPage() throws Exception {
        MainActivity home = run.openHome();
        // Waits until the app's socket is connected, so Mina's like, sent afterwards, reaches it
        // live and not on a page load.
        until(() -> myApplication.connecting && myApplication.connectionId != null);
        ProfileLikersFragment likers = (ProfileLikersFragment) likesTab(home, 0).getChildFragmentManager().findFragmentByTag("likes_page_0");
        assertEquals(0, likers.adapter.getItemCount());

        // On her phone, Mina likes the user.
        new OkHttpClient().newCall(like(mina, me)).execute().close();
        // The badge sits on tab 1, the likes tab; until waits for both the badge and the likers
        // list, because they update on their own.
        BadgeDrawable badge = home.getBinding().content.tabLayout.getTabAt(1).getBadge();
        until(() -> badge.isVisible() && likers.adapter.getItemCount() == 1);
        // With exactly one like received, the badge text is "1".
        assertEquals("1", badge.getText());
        assertEquals(mina.get("id"), likers.adapter.getVisibleItems().get(0).getLiker().getId());
    }

    @Test
    public void aPullToRefreshAfterTheSecondPageShowsTheFirstPageAgain() throws Exception {
        // One like from Mina plus twenty more, each from a user with its own phone number,
        // 09350000000 to 09350000019: 21 likes in all.
        new OkHttpClient().newCall(like(mina, me)).execute().close();
        for (int i = 0; i < 20; i++) {
            Map<String, Object> liker = run.server.state.addUser(String.format("0935000%04d", i), "Liker " + i, "male", 30);
            new OkHttpClient().newCall(like(liker, me)).execute().close();
        }
        MainActivity home = run.openHome();
        ProfileLikersFragment likers = (ProfileLikersFragment) likesTab(home, 0).getChildFragmentManager().findFragmentByTag("likes_page_0");
        RecyclerView list = likers.binding.recyclerView;
        // The first load shows 20 of the 21; scrolling to the bottom loads the last one, making
        // 21.
        assertEquals(20, likers.adapter.getItemCount());
        list.scrollBy(0, 100000);
        run.settle();
        assertEquals(21, likers.adapter.getItemCount());

        // Back at the top, the user pulls the list down.
        list.scrollBy(0, -100000);
        run.settle();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = likers.binding.swipeRefresh;
        // All events share the time t; the drag goes down from y 1 to 2000 in 20-pixel steps, 100
        // moves, then lifts.
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int y = 20; y <= 2000; y += 20) {
            swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, 2000, 0));
        // The spinner has reached its place; as its move ends on the device, the layout calls the
        // list's refresh listener.
        assertTrue(swipe.isRefreshing());
        // The private mListener field of SwipeRefreshLayout is read by reflection so that its
        // OnRefreshListener can be called by hand, as the layout itself would.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        run.settle();
        // A refresh loads the first page again, replacing both pages: 20 rows rather than 21, and
        // the spinner is off.
        assertEquals(20, likers.adapter.getItemCount());
        assertFalse(swipe.isRefreshing());
    }

    /** A like of liked, as liker's app sends it. */
    private Request like(Map<String, Object> liker, Map<String, Object> liked) {
        // The server works out who is liking from the bearer token; the form carries only
        // action=like and the liked user's id.
        String token = (String) run.server.state.issueToken((String) liker.get("id")).get("token");
        return new Request.Builder().url(run.server.url() + "profile/like")
                .header("Authorization", "Bearer " + token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("action", "like").addFormDataPart("userId", (String) liked.get("id")).build()).build();
    }
}
