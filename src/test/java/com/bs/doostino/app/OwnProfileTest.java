/*
 * Opens the signed-in user's profile screen from the home drawer's header, then checks the avatar
 * flow, the photo gallery, the likers, the visitors and the subscriptions against the test
 * server's state. The helpers chain together: openProfile follows the intent started by the header
 * tap, and galleryApp registers an activity that answers image picks. pickAndCrop answers the pick
 * with a generated PNG and then runs the crop screen that the profile starts. cell lays a list out
 * so a row's view exists. Several helpers are static and take the AppRun as an argument.
 * NsfwScanner's score is static state that a test sets and that is reset to 0 after each test.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.NsfwScanner;
import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileActivity;

import likes.LikesFragment;
import profile.visits.VisitFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * The user's own profile, opened from the drawer header: the profile photo, the photo gallery, the
 * likers, the visitors and the subscriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest extends AppTest {
    /**
     * Server record of the registered user; each test sets it, then reads fields such as
     * pendingAvatar and avatar as the server changes them.
     */
    private Map<String, Object> user;

    /** The profile screen, as the drawer header's picture opens it. */
    private ProfileActivity openProfile() throws Exception {
        // Goes through a fresh home screen; tests that need the home screen again afterwards pass
        // their own.
        return openProfile(run.openHome());
    }

    private ProfileActivity openProfile(MainActivity home) throws Exception {
        return openProfile(run, home);
    }

    static ProfileActivity openProfile(AppRun run, MainActivity home) throws Exception {
        // The result is dropped; called before the tap, after which the first started intent is
        // taken to be the profile screen.
        run.startedScreens();
        home.getBinding().navView.getHeaderView(0).findViewById(R.id.header_image).performClick();
        run.settle();
        return (ProfileActivity) run.follow(run.startedIntents().get(0));
    }

    /** The device's gallery app, which answers a request for an image. */
    static void galleryApp() {
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "com.android.gallery.Pick";
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
    }

    /** Answers the image picker the screen opened with a photo, and crops it on the crop screen. */
    private void pickAndCrop(ProfileActivity profile) throws Exception {
        pickAndCrop(run, profile);
    }

    static void pickAndCrop(AppRun run, Activity profile) throws Exception {
        ShadowActivity screen = shadowOf(profile);
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(picker.intent.toString(), "image/*", picker.intent.getType());
        // A 40 by 60 solid blue bitmap, written as PNG to the cache dir, serves as the chosen
        // photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result carries the file Uri as its data; after settling, the profile has
        // started the crop screen for a result.
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        run.settle();

        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        // The crop screen actually runs, is confirmed with the platform's ok label, and its result
        // code and intent are handed back to the profile as the crop's result.
        Activity cropScreen = run.follow(crop.intent);
        run.tap(cropScreen.getWindow().getDecorView(), cropScreen.getString(android.R.string.ok));
        screen.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        run.settle();
    }

    /** Taps the profile photo and, in the rules dialog that opens, chooses a photo. */
    private void chooseAvatar(ProfileActivity profile) throws Exception {
        // The avatar tap opens a rules dialog whose button with this label starts the pick.
        profile.viewBinding.imgSmallAvatar.performClick();
        run.settle();
        run.tap(latestDialog(), "انتخاب عکس");
        pickAndCrop(profile);
    }

    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static ProgressBar progressBar(View view) {
        // Depth-first search of the view tree: returns the first ProgressBar found, or null when
        // the tree holds none.
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ProgressBar found = progressBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @After
    public void cleanScanner() {
        // The score is static, so it is reset after each test to keep a flagging score from
        // carrying into the next one.
        NsfwScanner.setNsfwScore(0f);
    }

    @Test
    public void anAvatarIsCheckedUploadedWithProgressAndItsVerdictArrivesLive() throws Exception {
        user = run.registeredUser("09120000001");
        // nude_detect_active turns the photo check on for this test, and a lock time of 120
        // minutes is set.
        run.server.state.settings.put("nude_detect_active", "1");
        run.server.state.settings.put("avatar_lock_time_min", "120");
        ProfileActivity profile = openProfile();
        galleryApp();

        // A photo the NSFW check flags is not uploaded.
        NsfwScanner.setNsfwScore(0.9f);
        // With 0.9 as the scanner's score the warning dialog shows and pendingAvatar stays null.
        chooseAvatar(profile);
        assertTrue(AppRun.texts(latestDialog()).contains("عکست تأیید نشد ⚠️"));
        assertNull(user.get("pendingAvatar"));

        // A clean one goes up, with its progress shown, and waits for review under the banner.
        NsfwScanner.setNsfwScore(0.1f);
        chooseAvatar(profile);
        assertNotNull(user.get("pendingAvatar"));
        // The loading dialog's progress bar ends at 100 once the upload is done.
        assertEquals(100, progressBar(profile.getLoadingDialog().dialog.getWindow().getDecorView()).getProgress());
        assertTrue(AppRun.texts(latestDialog()).contains("عکست ارسال شد 📸"));
        assertEquals(View.VISIBLE, profile.viewBinding.pendingLayout.getVisibility());
        assertTrue(profile.viewBinding.txtPendingMessage.getText().toString().contains("در حال بررسی"));

        // While it waits, no other photo can be picked.
        run.startedIntents();
        profile.viewBinding.imgSmallAvatar.performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).contains("توجه کنید"));
        assertEquals(List.of(), run.startedIntents());

        // An admin approves it: the verdict arrives live and the screen shows the new photo.
        Map<String, Object> admin = run.server.state.addUser("09120000009", "Admin", "male", 30);
        admin.put("isAdmin", true);
        String token = (String) run.server.state.issueToken((String) admin.get("id")).get("token");
        okhttp3.RequestBody verdict = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("userId", (String) user.get("id"))
                .addFormDataPart("action", "approve")
                .addFormDataPart("rejectionReason", "").build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(run.server.url() + "admin/user/check/avatar")
                .header("Authorization", "Bearer " + token).post(verdict).build()).execute().close();
        // The verdict arrives live rather than as the answer to a screen call, so the loop polls
        // up to 50 rounds of 100 ms, about five seconds, settling each time until the remove
        // button shows.
        for (int i = 0; i < 50 && View.VISIBLE != profile.viewBinding.imgRemoveAvatar.getVisibility(); i++) {
            Thread.sleep(100);
            run.settle();
        }
        assertEquals(View.VISIBLE, profile.viewBinding.imgRemoveAvatar.getVisibility());
        assertEquals("عکس پروفایل شما تایید شد", profile.viewBinding.txtPendingMessage.getText().toString());
        // The stored profile's avatar now matches the server's.
        assertEquals(user.get("avatar"), AppPrefs.getProfile(profile).getAvatar());
    }

    @Test
    public void anApprovedAvatarIsLockedForItsCooldownThenDeleted() throws Exception {
        user = run.registeredUser("09120000001");
        // The user already has an avatar approved 30 minutes ago, stored as epoch milliseconds in
        // text under the avatar_last_approve config entry.
        user.put("avatar", "uploads/avatar/a.jpg");
        Map<String, Object> approved = new java.util.LinkedHashMap<>();
        approved.put("key", "avatar_last_approve");
        approved.put("value", String.valueOf(System.currentTimeMillis() - 30 * 60_000L));
        user.put("config", new java.util.ArrayList<>(List.of(approved)));
        // With a 120-minute lock, 30 minutes in leaves 90 to go, so both a new photo and a delete
        // are refused.
        run.server.state.settings.put("avatar_lock_time_min", "120");
        MainActivity home = run.openHome();
        ProfileActivity profile = openProfile(home);

        // A second photo inside the cooldown is refused, and so is deleting this one.
        run.startedIntents();
        profile.viewBinding.imgSmallAvatar.performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).contains("یه کم صبر کن ⏳💙"));
        assertEquals(List.of(), run.startedIntents());
        profile.viewBinding.imgRemoveAvatar.performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).contains("یه کم صبر کن ⏳💙"));
        assertNotNull(user.get("avatar"));

        // Once the cooldown has passed, it is deleted.
        approved.put("value", String.valueOf(System.currentTimeMillis() - 3 * 3600_000L));
        // approved is the same map held in the user's config list, so moving it back three hours,
        // 180 minutes and past the 120-minute lock, changes the server's record; the screen is
        // then closed and opened again.
        profile.finish();
        profile = openProfile(home);
        profile.viewBinding.imgRemoveAvatar.performClick();
        run.settle();
        // The delete dialog's button confirms; afterwards the server has no avatar and the remove
        // button is hidden.
        run.tap(latestDialog(), "حذف عکس");
        assertNull(user.get("avatar"));
        assertEquals(View.GONE, profile.viewBinding.imgRemoveAvatar.getVisibility());
    }

    @Test
    public void theLikersAndSubscriptionsShowAndLeadToTheLikesTab() throws Exception {
        user = run.registeredUser("09120000001");
        // Four likers, users 2 to 5, each with a like of this user on the server.
        for (int i = 2; i <= 5; i++) {
            Map<String, Object> liker = run.server.state.addUser("0912000000" + i, "User" + i, "male", 25);
            Map<String, Object> like = new java.util.LinkedHashMap<>();
            like.put("likerId", liker.get("id"));
            like.put("likedId", user.get("id"));
            like.put("likeDate", "2026-12-0" + i + "T10:00:00.000Z");
            run.server.state.likes.add(like);
        }
        Map<String, Object> golden = new java.util.LinkedHashMap<>();
        golden.put("subscribeType", "golden");
        golden.put("expireDate", "2026-12-30 10:20:00");
        golden.put("package", Map.of("title", "نشان طلایی"));
        // One golden subscription, and a likedCount of 4 that matches the four likes.
        user.put("subscriptions", List.of(golden));
        user.put("likedCount", 4);
        MainActivity home = run.openHome();
        ProfileActivity profile = openProfile(home);

        // Three of the four likers show, under the count of likes and the count of likers.
        assertEquals(3, profile.viewBinding.likersList.getAdapter().getItemCount());
        assertEquals(3, profile.viewBinding.likersList.getChildCount());
        assertEquals("4", profile.viewBinding.txtLikeCount.getText().toString());
        assertEquals("4 نفر لایکت کردند", profile.viewBinding.likersCount.getText().toString());
        assertEquals(View.VISIBLE, profile.viewBinding.viewSubscriptions.getVisibility());
        // The subscription row joins the package title, the expire label, the date and the time
        // without seconds.
        assertEquals("نشان طلایی | " + profile.getString(R.string.expire_date) + " 2026-12-30 ساعت: 10:20",
                ((android.widget.TextView) profile.viewBinding.subscriptionLayout.getChildAt(0)).getText().toString());

        // The count leads back home, to the likes tab.
        profile.viewBinding.likersCount.performClick();
        run.settle();
        // The tap finishes the profile, and the home screen selects tab 1, the likes tab.
        assertTrue(profile.isFinishing());
        assertEquals(1, home.getBinding().content.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void anotherUsersVisitIsCountedAndListedOnTheLikesTabsVisitorsPage() throws Exception {
        user = run.registeredUser("09120000001");
        Map<String, Object> visitor = run.server.state.addUser("09120000002", "Mina", "female", 25);
        // On her phone, another user opens the user's profile sheet (profileUserView): a visit.
        String token = (String) run.server.state.issueToken((String) visitor.get("id")).get("token");
        // A GET on the profile view endpoint with Mina's token records her visit before the app
        // opens.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(run.server.url() + "profile/get/" + user.get("id") + "/view")
                .header("Authorization", "Bearer " + token).build()).execute().close();
        MainActivity home = run.openHome();
        ProfileActivity profile = openProfile(home);
        // The visit count shows 1.
        assertEquals("1", profile.viewBinding.txtVisitCount.getText().toString());

        // Back home, the likes tab's visitors page lists the visitor.
        profile.finish();
        home.getBinding().content.tabLayout.getTabAt(1).select();
        run.settle();
        LikesFragment likes = null;
        // The likes fragment is found by type among the home screen's fragments; if there were
        // several, the last match would win.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof LikesFragment) likes = (LikesFragment) page;
        }
        likes.binding.getTabLayout().getTabAt(1).select();
        run.settle();
        // The likes fragment's tab 1 is the visitors page, held by its child fragment manager
        // under the tag likes_page_1.
        VisitFragment visits = (VisitFragment) likes.getChildFragmentManager().findFragmentByTag("likes_page_1");
        assertEquals("Mina", ((android.widget.TextView) cell(visits.binding.recyclerView, 0, R.id.txtName)).getText().toString());
    }

    static View cell(RecyclerView list, int position, int id) {
        // The list is measured exactly 1080 wide and at most 1920 tall, then laid out at its
        // measured height, so rows that fit get holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Map<String, Object> picture(String id) {
        // A gallery entry in the form the server stores it: an _id and a picture path built from
        // it.
        Map<String, Object> picture = new java.util.LinkedHashMap<>();
        picture.put("_id", id);
        picture.put("picture", "uploads/gallery/" + id + ".jpg");
        return picture;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGalleryPhotoIsUploadedZoomedAndDeleted() throws Exception {
        user = run.registeredUser("09120000001");
        user.put("avatar", "uploads/avatar.jpg");
        user.put("subscribes", List.of("remove_ads"));
        // held is the server's own gallery list, so its size and order follow uploads and
        // deletions.
        List<Map<String, Object>> held = (List<Map<String, Object>>) user.get("gallery");
        held.add(picture("g1"));
        held.add(picture("g2"));
        // With a maximum of 3 and two photos held, the gallery shows three slots: two photos and
        // one empty slot, whose menu button is hidden.
        run.server.state.settings.put("gallery_max_count", "3");
        ProfileActivity profile = openProfile();
        galleryApp();
        RecyclerView gallery = profile.viewBinding.galleryRecycler;
        assertEquals(3, gallery.getAdapter().getItemCount());
        assertEquals(View.GONE, cell(gallery, 2, R.id.imageButton).getVisibility());

        // The empty slot picks a photo, crops it square and uploads it; the full gallery has no
        // empty slot left.
        cell(gallery, 2, R.id.imageView).performClick();
        run.settle();
        // After the crop the server holds three photos, and slot 2 becomes a photo with its menu
        // button, so the count stays 3 with no empty slot.
        pickAndCrop(profile);
        assertEquals(3, held.size());
        assertEquals(3, gallery.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(gallery, 2, R.id.imageButton).getVisibility());

        // The new photo opens full screen.
        run.startedScreens();
        cell(gallery, 2, R.id.imageView).performClick();
        run.settle();
        Intent zoom = run.startedIntents().get(0);
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom intent's Image extra ends with the stored path of the new photo.
        assertTrue(zoom.getStringExtra("Image").endsWith((String) held.get(2).get("picture")));

        // The first photo's menu deletes it, and the empty slot comes back.
        cell(gallery, 0, R.id.imageButton).performClick();
        run.settle();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // button1 in the popup menu is the delete.
        menu.getContentView().findViewById(R.id.button1).performClick();
        run.settle();
        assertEquals(2, held.size());
        // g1 is gone and g2 moves to index 0; with two photos held, an empty slot returns at
        // position 2.
        assertEquals("g2", held.get(0).get("_id"));
        assertEquals(3, gallery.getAdapter().getItemCount());
        assertEquals(View.GONE, cell(gallery, 2, R.id.imageButton).getVisibility());
    }
}
