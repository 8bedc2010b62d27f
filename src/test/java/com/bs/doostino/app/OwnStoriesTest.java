package com.bs.doostino.app;

import static com.bs.doostino.app.OwnProfileTest.cell;
import static com.bs.doostino.app.OwnProfileTest.latestDialog;
import static com.bs.doostino.app.OwnProfileTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.bs.doostino.app.activity.story.StoryViewActivity;
import com.bs.doostino.app.model.StoryResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own stories on the profile screen opened from the drawer header: a story added with
 * its caption, the row of own stories with their approved mark and options, and a story deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnStoriesTest extends AppTest {

    /** A user who may post stories: golden, with a profile photo. */
    private Map<String, Object> poster() {
        Map<String, Object> user = run.registeredUser("09120000001");
        user.put("avatar", "uploads/avatar.jpg");
        user.put("subscribes", List.of("golden"));
        return user;
    }

    private Map<String, Object> story(Map<String, Object> user, String id, boolean approved) {
        Map<String, Object> story = new LinkedHashMap<>();
        story.put("_id", id);
        story.put("files", Map.of("path", "uploads/" + id + ".jpg"));
        story.put("isApproved", approved);
        story.put("views", 4);
        story.put("user", user);
        run.server.state.stories.add(story);
        return story;
    }

    @Test
    public void aStoryIsAddedWithItsCaptionAndShowsInTheRow() throws Exception {
        poster();
        run.server.state.settings.put("story_max_count", "3");
        ProfileActivity profile = openProfile(run, run.openHome());
        OwnProfileTest.galleryApp();
        RecyclerView row = profile.viewBinding.storyRecycler;
        assertEquals(1, row.getAdapter().getItemCount());
        assertEquals(View.GONE, cell(row, 0, R.id.imgSvip).getVisibility());

        // The add-story cell picks a photo, crops it and opens the caption sheet, which sends it.
        cell(row, 0, R.id.storyImage).performClick();
        run.settle();
        OwnProfileTest.pickAndCrop(run, profile);
        View sheet = latestDialog();
        ((TextView) sheet.findViewById(R.id.etCaption)).setText("یک روز خوب");
        assertEquals("یک روز خوب", ((TextView) sheet.findViewById(R.id.tvComment)).getText().toString());
        sheet.findViewById(R.id.btnSubmit).performClick();
        run.settle();

        // It waits for approval on the server, and shows before the add-story cell, with options.
        assertEquals(1, run.server.state.stories.size());
        Map<String, Object> held = run.server.state.stories.get(0);
        assertEquals("یک روز خوب", held.get("context"));
        assertEquals(false, held.get("isApproved"));
        assertTrue(AppRun.texts(latestDialog()).contains("استوری"));
        assertEquals(2, row.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(row, 0, R.id.imgSvip).getVisibility());
        assertEquals(View.GONE, cell(row, 0, R.id.approvedIcon).getVisibility());
        assertEquals(View.GONE, cell(row, 1, R.id.imgSvip).getVisibility());
    }

    @Test
    public void anApprovedStoryIsMarkedAndOpensWhileAnUnapprovedOneIsDeletedThroughItsOptions() throws Exception {
        Map<String, Object> user = poster();
        run.server.state.settings.put("story_max_count", "2");
        story(user, "s1", true);
        Map<String, Object> waiting = story(user, "s2", false);
        ProfileActivity profile = openProfile(run, run.openHome());
        RecyclerView row = profile.viewBinding.storyRecycler;

        // A full row has no add-story cell; the approved story has its mark and no options.
        assertEquals(2, row.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(row, 0, R.id.approvedIcon).getVisibility());
        assertEquals(View.GONE, cell(row, 0, R.id.imgSvip).getVisibility());
        assertEquals(View.GONE, cell(row, 0, R.id.itemActionLayout).getVisibility());
        assertEquals(View.GONE, cell(row, 1, R.id.approvedIcon).getVisibility());
        assertEquals(View.VISIBLE, cell(row, 1, R.id.itemActionLayout).getVisibility());

        // A story opens in the story viewer.
        run.startedScreens();
        cell(row, 0, R.id.storyImage).performClick();
        run.settle();
        Intent viewer = run.startedIntents().get(0);
        assertEquals(StoryViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("s1", ((StoryResponse.Story) viewer.getSerializableExtra("Stories")).get_id());

        // The waiting story's options delete it, and the add-story cell comes back.
        cell(row, 1, R.id.imgSvip).performClick();
        run.settle();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.button1).performClick();
        run.settle();
        assertEquals(true, waiting.get("isDeleted"));
        assertEquals(2, row.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(row, 0, R.id.approvedIcon).getVisibility());
        assertEquals(View.GONE, cell(row, 1, R.id.imgSvip).getVisibility());
    }

    @Test
    public void aStoryDeletedBelowTheLimitLeavesOneAddStoryCell() throws Exception {
        Map<String, Object> user = poster();
        run.server.state.settings.put("story_max_count", "3");
        story(user, "s1", true);
        story(user, "s2", false);
        ProfileActivity profile = openProfile(run, run.openHome());
        RecyclerView row = profile.viewBinding.storyRecycler;
        assertEquals(3, row.getAdapter().getItemCount());

        cell(row, 1, R.id.imgSvip).performClick();
        run.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.button1).performClick();
        run.settle();
        // The approved story, then the one add-story cell the row already had.
        assertEquals(2, row.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(row, 0, R.id.approvedIcon).getVisibility());
    }

    @Test
    public void theAddStoryCellAsksForTheGoldenBadgeThenForAProfilePhoto() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        run.server.state.settings.put("story_max_count", "3");
        MainActivity home = run.openHome();
        ProfileActivity profile = openProfile(run, home);
        OwnProfileTest.galleryApp();

        // Without the golden badge the badge is offered, and no photo is picked.
        run.startedIntents();
        cell(profile.viewBinding.storyRecycler, 0, R.id.storyImage).performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).contains("خرید با تخفیف"));
        assertNull(run.nextStarted());

        // With it but without a profile photo, a photo is asked for first.
        user.put("subscribes", List.of("golden"));
        profile.finish();
        profile = openProfile(run, home);
        run.startedIntents();
        cell(profile.viewBinding.storyRecycler, 0, R.id.storyImage).performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).stream().anyMatch(text -> text.startsWith("عکس پروفایل نداری!")));
        assertNull(run.nextStarted());
    }
}
