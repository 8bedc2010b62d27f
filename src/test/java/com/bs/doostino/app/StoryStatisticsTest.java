package com.bs.doostino.app;

import static com.bs.doostino.app.OwnProfileTest.cell;
import static com.bs.doostino.app.OwnProfileTest.latestDialog;
import static com.bs.doostino.app.OwnProfileTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.bs.doostino.app.activity.story.StoryViewActivity;
import com.bs.doostino.app.activity.story.statistic.StatisticsActivity;
import com.bs.doostino.app.model.StoryResponse;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The owner's side of a story: its statistics (who viewed it, who liked it), opened from the
 * owner's button in the story viewer, and more views bought from the credit shop by tapping the
 * story's view count.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryStatisticsTest extends AppTest {

    /** A story of the user's, with its viewers' and likers' ids in the order they came. */
    private Map<String, Object> story(Map<String, Object> user, String id, List<Object> visitorIds, List<Object> likerIds) {
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("_id", id);
        story.put("files", Map.of("path", "uploads/" + id + ".jpg"));
        story.put("isApproved", true);
        story.put("views", visitorIds.size());
        story.put("user", user);
        story.put("visitors", entries(visitorIds, "visit"));
        story.put("likes", entries(likerIds, "like"));
        run.server.state.stories.add(story);
        return story;
    }

    private static List<Map<String, Object>> entries(List<Object> userIds, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object userId : userIds) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("_id", kind + out.size());
            entry.put("userId", userId);
            entry.put("regDate", "2026-12-0" + (out.size() + 1) + " 10:00");
            out.add(entry);
        }
        return out;
    }

    /** The user's first story, opened from the story row of the own profile. */
    private StoryViewActivity openOwnStory() throws Exception {
        ProfileActivity profile = openProfile(run, run.openHome());
        run.startedScreens();
        cell(profile.viewBinding.storyRecycler, 0, R.id.storyImage).performClick();
        run.settle();
        return (StoryViewActivity) run.follow(run.startedIntents().get(0));
    }

    /** The statistics screen that a click on the view started. */
    private StatisticsActivity openStatistics(View button) throws Exception {
        run.startedScreens();
        button.performClick();
        run.settle();
        return (StatisticsActivity) run.follow(run.startedIntents().get(0));
    }

    /** The names in the list of a statistics page. */
    private static List<String> names(StatisticsActivity statistics, int page) {
        RecyclerView pages = (RecyclerView) statistics.binding.pager.getChildAt(0);
        RecyclerView list = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) cell(list, i, R.id.txtName)).getText().toString());
        }
        return out;
    }

    /** The row's avatar is a square that leaves the name, wider than the avatar, uncovered. */
    static void assertAvatarBesideName(View row) {
        View avatar = row.findViewById(R.id.imgAvatar), name = row.findViewById(R.id.txtName);
        int[] a = new int[2], n = new int[2];
        avatar.getLocationInWindow(a);
        name.getLocationInWindow(n);
        assertEquals(avatar.getWidth(), avatar.getHeight());
        assertTrue(name.getWidth() > avatar.getWidth());
        assertTrue(n[0] >= a[0] + avatar.getWidth() || n[0] + name.getWidth() <= a[0]);
    }

    private Map<String, Object> owner() {
        Map<String, Object> user = run.registeredUser("09120000001");
        user.put("avatar", "uploads/avatar.jpg");
        user.put("subscribes", new ArrayList<>(List.of("golden")));
        return user;
    }

    @Test
    public void theOwnersButtonShowsWhoViewedTheStoryAndWhoLikedIt() throws Exception {
        Map<String, Object> user = owner();
        Object nima = run.server.state.addUser("09120000002", "Nima", "male", 30).get("id");
        Object reza = run.server.state.addUser("09120000003", "Reza", "male", 28).get("id");
        story(user, "s1", List.of(nima, reza), List.of(reza));
        StoryViewActivity viewer = openOwnStory();

        // The owner's story has the statistics button, which opens on the viewers, newest first.
        assertEquals(View.VISIBLE, viewer.binding.ownerButton.getVisibility());
        StatisticsActivity statistics = openStatistics(viewer.binding.ownerButton);
        assertEquals(1, statistics.binding.pager.getCurrentItem());
        assertEquals(List.of("Reza", "Nima"), names(statistics, 1));
        // A viewer's row: the avatar a square beside the name, and no "Loading…" under the rows.
        View viewers = ((RecyclerView) statistics.binding.pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        assertAvatarBesideName(((RecyclerView) viewers.findViewById(R.id.recyclerView)).getChildAt(0));
        assertFalse(AppRun.texts(viewers).contains(statistics.getString(R.string.c_loading)));

        // The likes tab lists who liked it.
        ((ViewGroup) statistics.binding.tabs.getChildAt(0)).getChildAt(0).performClick();
        run.settle();
        assertEquals(0, statistics.binding.pager.getCurrentItem());
        assertEquals(List.of("Reza"), names(statistics, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theViewCountBuysMoreViewsFromTheCreditShop() throws Exception {
        Map<String, Object> user = owner();
        user.put("credit", 100);
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", "c1");
        pack.put("title", "یک ساعت");
        pack.put("coinPrice", 60);
        pack.put("durationMinutes", 60);
        pack.put("sortOrder", 1);
        run.server.state.creditShopPackages.add(pack);
        story(user, "s1", List.of(), List.of());
        StoryViewActivity viewer = openOwnStory();

        // The view count offers the shop's packages; the one picked is confirmed and paid in coins.
        assertEquals(View.VISIBLE, viewer.binding.viewsText.getVisibility());
        viewer.binding.viewsText.performClick();
        run.settle();
        View row = AppRun.find(latestDialog(), "یک ساعت = 60 سکه");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        run.settle();
        run.tap(latestDialog(), "فعال کن");
        assertEquals(40, user.get("credit"));
        assertEquals("c1", ((Map<String, Object>) user.get("creditShopSlot")).get("packageId"));
        assertTrue(AppRun.texts(latestDialog()).contains("تبریککککک😍"));
    }

    @Test
    public void statisticsAreTheOwnersAndMoreViewsNeedTheGoldenBadge() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        user.put("avatar", "uploads/avatar.jpg");
        Map<String, Object> stranger = run.server.state.addUser("09120000002", "Nima", "male", 30);
        story(user, "s1", List.of(stranger.get("id")), List.of());
        Map<String, Object> theirs = story(stranger, "s2", List.of(user.get("id")), List.of(user.get("id")));
        StoryViewActivity viewer = openOwnStory();

        // Without the golden badge the view count asks for it, and no package is offered.
        viewer.binding.viewsText.performClick();
        run.settle();
        List<String> texts = AppRun.texts(latestDialog());
        assertTrue(texts.contains("برای افزایش بازدید ابتدا باید پکیج نشان طلایی رو خریداری کنی"));
        viewer.finish();

        // Another's story, as the viewer opens it, has no statistics button, and the statistics its
        // action icon opens hold no one: the server gives them to the owner only.
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryViewActivity.class)
                .putExtra("Stories", gson.fromJson(gson.toJson(theirs), StoryResponse.Story.class))
                .putExtra("Profile", gson.fromJson(gson.toJson(stranger), Users.User.class));
        viewer = (StoryViewActivity) run.follow(intent);
        assertEquals(View.GONE, viewer.binding.ownerButton.getVisibility());
        assertEquals(View.GONE, viewer.binding.viewsText.getVisibility());
        StatisticsActivity statistics = openStatistics(viewer.binding.actionImage);
        assertEquals(List.of(), names(statistics, 1));
        assertEquals(List.of(), names(statistics, 0));
    }
}
