package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.story.StoryViewActivity;
import com.bs.doostino.app.model.StoryResponse;
import com.bs.doostino.app.model.Users;

import app.chat.ui.MainTabsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The story viewer as a user reaches it from the golden row: the author's stories played one after
 * another, each marked viewed, a like, the next and previous story and a chat with the author.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewTest extends AppTest {
    private Map<String, Object> ali;
    private Object myId;

    @Before
    public void start() {
        // Ali, a golden user with stories, shows in the home screen's golden row.
        ali = run.server.state.addUser("09120000002", "Ali", "male", 30);
        ali.put("subscribes", List.of("golden"));
        ali.put("storiesCount", 2);
        myId = run.registeredUser("09120000001").get("id");
        // The report hint was seen before.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "story_report_showcase", true);
    }

    private Map<String, Object> story(String id, boolean approved) {
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("_id", id);
        story.put("files", Map.of("path", "uploads/" + id + ".jpg"));
        story.put("context", "story " + id);
        story.put("isApproved", approved);
        story.put("views", 0);
        story.put("user", ali);
        run.server.state.stories.add(story);
        return story;
    }

    /** The viewer that a tap on Ali's picture in the home screen's golden row starts. */
    private Intent tapAli(MainActivity home) {
        MainTabsFragment tabs = ChatListTest.fragment(home.getSupportFragmentManager(), MainTabsFragment.class);
        run.startedIntents();
        ChatListTest.row(tabs.binding.rvStory, "Ali").findViewById(R.id.imgAvatar).performClick();
        run.settle();
        return run.startedIntents().get(0);
    }

    /** Lets the app answer for a moment of its clock, far shorter than a story's 10 s. */
    private static void briefly() throws InterruptedException {
        for (int quiet = 0; quiet < 10; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            okhttp3.OkHttpClient client = app.network2.ApiClient.INSTANCE.getHttpClient();
            quiet = client != null && client.dispatcher().runningCallsCount() > 0 ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> who(Map<String, Object> story, String list) {
        return ((List<Map<String, Object>>) story.getOrDefault(list, List.of())).stream()
                .map(entry -> entry.get("userId")).collect(Collectors.toList());
    }

    @Test
    public void theGoldenRowPlaysTheAuthorsStoriesWhichAreViewedLikedSkippedAndAnsweredInAChat() throws Exception {
        Map<String, Object> first = story("s1", true);
        Map<String, Object> second = story("s2", true);
        // Frames come with the clock, as on a device, so a story plays its 10 s.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The report hint is not seen yet.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "story_report_showcase", false);
        ActivityController<StoryViewActivity> opened =
                Robolectric.buildActivity(StoryViewActivity.class, tapAli(run.openHome())).setup();
        try {
            StoryViewActivity viewer = opened.get();
            briefly();

            // The report hint circles the report icon once while the story waits: one tap on it
            // closes it.
            HomeTopBarTest.drawn(viewer);
            HomeTopBarTest.tapTarget(HomeTopBarTest.walkthrough(viewer), viewer.binding.reportImage);
            HomeTopBarTest.drawn(viewer);
            assertNull(HomeTopBarTest.walkthrough(viewer));
            assertTrue(AppPrefs.getBooleanPref("story_report_showcase"));

            // Ali's first story plays, one segment a story, and the server counts my view.
            assertEquals(2, viewer.binding.storiesProgress.getChildCount());
            assertEquals(0, viewer.binding.storyPager.getCurrentItem());
            assertTrue(AppRun.texts(viewer.binding.getRoot()).contains("story s1"));
            assertEquals(List.of(myId), who(first, "visitors"));
            assertEquals(1, first.get("views"));

            // The heart likes the story on screen.
            viewer.findViewById(R.id.imgStoryLike).performClick();
            briefly();
            assertEquals(List.of("استوری لایک شد ❤️"), AppRun.texts(ShadowToast.getLatestToast().getView()));
            assertEquals(List.of(myId), who(first, "likes"));

            // The right side goes on to the next story, which is viewed too; the left goes back.
            viewer.binding.skipArea.performClick();
            briefly();
            assertEquals(1, viewer.binding.storyPager.getCurrentItem());
            assertEquals(1, second.get("views"));
            viewer.binding.reverseArea.performClick();
            briefly();
            assertEquals(0, viewer.binding.storyPager.getCurrentItem());

            // Ali's picture opens a chat with him.
            viewer.binding.profileImage.performClick();
            Intent chat = run.startedIntents().get(0);
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(ali.get("id"), ((Users.User) chat.getSerializableExtra("Profile")).getId());
        } finally {
            opened.close();
        }
    }

    @Test
    public void aStorySeenOnceCountsOneViewAndAnUnapprovedStoryIsNotShownToOthers() throws Exception {
        Map<String, Object> first = story("s1", true);
        Map<String, Object> waiting = story("s2", false);
        Map<String, Object> last = story("s3", true);
        MainActivity home = run.openHome();

        // Watched to the end, the viewer closes after the last approved story.
        StoryViewActivity viewer = (StoryViewActivity) run.follow(tapAli(home));
        assertTrue(viewer.isFinishing());
        assertEquals(2, viewer.binding.storiesProgress.getChildCount());
        assertEquals(List.of("s1", "s3"), viewer.getStories().stream().map(StoryResponse.Story::get_id).collect(Collectors.toList()));
        assertEquals(0, waiting.get("views"));

        // Watched again, each still counts my one view.
        run.follow(tapAli(home));
        assertEquals(1, first.get("views"));
        assertEquals(1, last.get("views"));
        assertEquals(List.of(myId), who(last, "visitors"));
    }
}
