/*
 * Covers an admin moderating stories. start adds one unapproved story owned by another user, then
 * registers the signed-in user and marks that user admin. openList goes home, checks the admin bar
 * and opens the waiting-story list; play opens the viewer from the only card in it. The waiting
 * and me maps are the server's own records: a test reads approval from waiting and takes rights
 * away through me, and the server sees each change.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.story.MultipleStoriesActivity;
import com.bs.doostino.app.activity.story.StoryMessageActivity;
import com.bs.doostino.app.activity.story.StoryViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An admin's stories: the waiting stories from the admin bar, one played and approved, the loaded
 * stories seen together, and a story reported to support from the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryAdminTest extends AppTest {
    /** The admin, signed in. */
    private Map<String, Object> me;
    /** Ali's story, waiting for approval. */
    private Map<String, Object> waiting;

    @Before
    public void start() {
        // The owner is added before the signed-in user so the story can embed that user's record.
        Map<String, Object> ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        waiting = new LinkedHashMap<>();
        waiting.put("_id", "s1");
        waiting.put("files", Map.of("path", "uploads/s1.jpg"));
        waiting.put("regDate", "2026/12/01 10:00:00");
        // An unapproved, undeleted story is the kind the admin list shows.
        waiting.put("isApproved", false);
        waiting.put("isDeleted", false);
        // The view count shown next to the owner's name in the combined list.
        waiting.put("views", 4);
        waiting.put("user", ali);
        run.server.state.stories.add(waiting);
        me = run.registeredUser("09120000001");
        me.put("isAdmin", true);
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
    }

    /** The waiting stories, from the admin bar of the home screen. */
    private AdminStoriesActivity openList() throws Exception {
        MainActivity home = run.openHome();
        // The admin bar is visible because the record has isAdmin set.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAdmin).getVisibility());
        home.findViewById(R.id.imgAdminStories).performClick();
        run.settle();
        return (AdminStoriesActivity) run.follow(run.startedIntents().get(0));
    }

    /** The viewer of the first story of the list, from its card. */
    private StoryViewActivity play(AdminStoriesActivity list) throws Exception {
        RecyclerView rows = list.binding.recyclerView;
        // Exactly the one seeded story is waiting.
        assertEquals(1, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null if row 0 has not been laid out.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardImageViewPost).performClick();
        run.settle();
        return (StoryViewActivity) run.follow(run.startedIntents().get(0));
    }

    @Test
    public void anAdminApprovesAWaitingStoryFromTheAdminBarsListAndItLeavesTheList() throws Exception {
        AdminStoriesActivity list = openList();
        StoryViewActivity viewer = play(list);
        assertEquals(View.VISIBLE, viewer.binding.approveButton.getVisibility());

        viewer.binding.approveButton.performClick();
        run.settle();
        // The approval reaches the server record, and the viewer closes.
        assertEquals(true, waiting.get("isApproved"));
        assertTrue(viewer.isFinishing());

        // Back on the list, which loads again, the approved story is no longer waiting.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        run.settle();
        assertEquals(0, list.binding.recyclerView.getAdapter().getItemCount());
        // The empty state is shown once nothing is waiting.
        assertEquals(View.VISIBLE, list.binding.emptyState.getVisibility());
    }

    @Test
    public void theAdminSeesTheLoadedStoriesTogetherAndPlaysOneWithItsApproveButton() throws Exception {
        StoryViewActivity viewer = play(openList());
        assertEquals(View.VISIBLE, viewer.binding.adminImage.getVisibility());

        viewer.binding.adminImage.performClick();
        run.settle();
        MultipleStoriesActivity all = (MultipleStoriesActivity) run.follow(run.startedIntents().get(0));
        // The stories list is the first child of the activity's content view.
        RecyclerView rows = (RecyclerView) ((ViewGroup) all.findViewById(android.R.id.content)).getChildAt(0);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        List<String> texts = AppRun.texts(row);
        assertEquals("Ali", texts.get(0));
        // The first text is the owner's name; the second ends with the view count, 4.
        assertTrue(texts.get(1).endsWith("4"));

        row.performClick();
        run.settle();
        StoryViewActivity one = (StoryViewActivity) run.follow(run.startedIntents().get(0));
        // A story opened from the combined list also offers approval.
        assertEquals(View.VISIBLE, one.binding.approveButton.getVisibility());
    }

    @Test
    public void aStoryIsReportedToSupportWithItsReasonAndAnEmptyReasonIsNotSent() throws Exception {
        StoryViewActivity viewer = play(openList());
        viewer.binding.reportImage.performClick();
        run.settle();
        StoryMessageActivity report = (StoryMessageActivity) run.follow(run.startedIntents().get(0));

        // Without a reason nothing is sent.
        report.send.performClick();
        run.settle();
        assertNotNull(report.input.getError());
        // With an empty reason the input shows an error and support has no entry for this user.
        assertNull(run.server.state.support.get(me.get("id")));

        EditText input = report.input;
        input.setText("محتوای نامناسب");
        report.send.performClick();
        run.settle();
        List<Map<String, Object>> sent = run.server.state.support.get(me.get("id"));
        assertEquals(1, sent.size());
        // The message joins a header naming story s1 and the typed reason with a newline.
        assertEquals("گزارش استوری s1\nمحتوای نامناسب", sent.get(0).get("message"));
        assertTrue(report.isFinishing());
    }

    @Test
    public void anApproveByAUserWhoIsNoLongerAdminIsRefused() throws Exception {
        StoryViewActivity viewer = play(openList());
        // The server took the admin's rights while the story was on screen.
        me.put("isAdmin", false);

        viewer.binding.approveButton.performClick();
        run.settle();
        assertEquals(false, waiting.get("isApproved"));
        // The refused approval leaves the story waiting and the viewer open.
        assertFalse(viewer.isFinishing());
    }
}
