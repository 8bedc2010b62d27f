/*
 * Tests the screen for editing one's own profile, opened through the profile screen's edit button
 * and driven through the shared run fixture, which fakes the server and records what the app
 * starts. A change counts as saved only once the user map held on the fake server shows it. Photo
 * tests set a face scene and a score through static calls on FaceDetector and NsfwScanner, so the
 * After method puts both back to empty and zero after each test. The location test swaps in a
 * mocked location client only for the moment the location screen is created.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.LocationActivity;
import com.bs.doostino.app.activity.NsfwScanner;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * The own profile's edit screen, opened from the profile's edit button: the name, about, age and
 * city, the switches, the profile photo with its face check, the account's deletion and the
 * location.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AppTest {

    /** The edit screen, as the own profile's edit button opens it. */
    private ProfileEditActivity openEdit(MainActivity home) throws Exception {
        ProfileActivity profile = OwnProfileTest.openProfile(run, home);
        // The started intents are read here, before the click, so that get(0) below is taken as
        // the intent the edit button starts and not an older one.
        run.startedIntents();
        profile.viewBinding.imgEdit.performClick();
        run.settle();
        return (ProfileEditActivity) run.follow(run.startedIntents().get(0));
    }

    /** Save, and the confirmation dialog's confirm. */
    private void save(ProfileEditActivity edit) {
        // Save only opens a confirm dialog; the values reach the server after the dialog's confirm
        // button is tapped by its text.
        edit.findViewById(R.id.btnSave).performClick();
        run.settle();
        run.tap(OwnProfileTest.latestDialog(), "تأیید و ذخیره");
    }

    @After
    public void emptyScene() {
        // The scene and score are set through static calls, so they are reset after each test to
        // keep one test's photo from deciding the next test's result.
        FaceDetector.setScene(List.of());
        NsfwScanner.setNsfwScore(0f);
    }

    @Test
    public void theNameAboutAndAgeAreSavedAndShownOnTheProfile() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        user.put("subscribes", List.of("remove_ads"));
        MainActivity home = run.openHome();
        ProfileEditActivity edit = openEdit(home);
        edit.binding.edtName.setText("Leila");
        edit.binding.edtAbout.setText("about me");
        edit.binding.edtAge.setText("31");
        save(edit);
        assertEquals("Leila", user.get("name"));
        assertEquals("about me", user.get("about"));
        // The age typed as the text "31" is stored on the server as the whole number 31.
        assertEquals(31, user.get("age"));
        // The edit times are kept in the config.
        assertTrue(String.valueOf(user.get("config")).contains("lastNameTime"));

        // The success dialog closes the screen, and the profile shows the new values.
        assertTrue(AppRun.texts(OwnProfileTest.latestDialog()).contains("تغییرات پروفایلت ذخیره شد."));
        // The success dialog's button text comes from the request_status string, and tapping it
        // finishes the edit screen.
        run.tap(OwnProfileTest.latestDialog(), edit.getString(R.string.request_status));
        assertTrue(edit.isFinishing());
        ProfileActivity profile = OwnProfileTest.openProfile(run, home);
        assertEquals("Leila", profile.viewBinding.txtName.getText().toString());
        // The info line joins the new age with the city the registered user already had.
        assertEquals("31 ساله از تهران", profile.viewBinding.txtInfo.getText().toString());
    }

    @Test
    public void aNameWithABadWordOrAnUnderAgeAgeIsRefused() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        ProfileEditActivity edit = openEdit(run.openHome());
        edit.binding.edtName.setText("علی کیر");
        save(edit);
        // The expected error is a string resource looked up by its numeric id.
        assertEquals(edit.getString(2131951987), String.valueOf(edit.binding.edtName.getError()));
        // The server's name is still the one the user registered with, so the refused name was
        // never sent.
        assertEquals("Sara", user.get("name"));

        // A valid name is typed first, so that only the age check can refuse this save.
        edit.binding.edtName.setText("Leila");
        edit.binding.edtAge.setText("16");
        save(edit);
        assertEquals(edit.getString(2131951660), String.valueOf(edit.binding.edtAge.getError()));
        // The age of 16 is refused and the stored age stays at the registered value of 24.
        assertEquals(24, user.get("age"));
    }

    @Test
    public void ghostModeIsAVipsAndTheSwitchesAreSaved() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        MainActivity home = run.openHome();
        ProfileEditActivity edit = openEdit(home);

        // A non-VIP is offered VIP and ghost mode stays off.
        edit.binding.chkGhost.performClick();
        run.settle();
        // For a user without a subscription, the click leaves the switch unchecked and opens a
        // dialog instead.
        assertFalse(edit.binding.chkGhost.isChecked());
        assertTrue(AppRun.texts(OwnProfileTest.latestDialog()).contains(edit.getString(2131952002)));

        // A VIP turns it on, and it is saved with the private switch.
        edit.finish();
        // A fresh edit screen is opened after the remove_ads subscription is added, so the screen
        // reads the new subscription.
        user.put("subscribes", List.of("remove_ads"));
        edit = openEdit(home);
        edit.binding.chkGhost.performClick();
        edit.binding.chkPrivate.performClick();
        run.settle();
        assertTrue(edit.binding.chkGhost.isChecked());
        save(edit);
        assertEquals(true, user.get("isGhostMode"));
        assertEquals(true, user.get("isPrivate"));
        // Call availability was not touched in this test, yet it is sent with the save and comes
        // back false.
        assertEquals(false, user.get("isCallAvailable"));
    }

    /** Taps the photo, chooses the gallery in the sheet and answers the picker and the crop. */
    private void chooseAvatar(ProfileEditActivity edit) throws Exception {
        while (shadowOf(edit).getNextStartedActivityForResult() != null) ;
        edit.binding.imgAvatar.performClick();
        run.settle();
        run.tap(OwnProfileTest.latestDialog(), "انتخاب عکس");
        // The source list is found by a numeric view id; position 1 is checked to read as the
        // gallery option before it is clicked.
        RecyclerView sources = OwnProfileTest.latestDialog().findViewById(2131362754);
        assertEquals(edit.getString(R.string.pick_image_gallery),
                ((TextView) OwnProfileTest.cell(sources, 1, 2131363138)).getText().toString());
        sources.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        OwnProfileTest.pickAndCrop(run, edit);
    }

    /**
     * Each face is a 300 by 300 box starting at the given left edge, 10 from the top; face(10)
     * spans 10 to 310 and face(500) spans 500 to 800, so the two never overlap.
     */
    private static Face face(int left) {
        return new Face(new Rect(left, 10, left + 300, 310), 0f, 0f, 0.5f);
    }

    @Test
    public void aPhotoWithOneFaceBecomesTheAvatarAndOneFlaggedOrWithNoneOrTwoIsRefused() throws Exception {
        run.registeredUser("09120000001");
        run.server.state.settings.put("force_use_face_on_avatar", "1");
        run.server.state.settings.put("nude_detect_active", "1");
        // The media permissions are granted on the application before the edit screen opens, so
        // the pick runs with them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        ProfileEditActivity edit = openEdit(run.openHome());
        OwnProfileTest.galleryApp();

        // A photo the NSFW check flags is refused before its faces are counted.
        FaceDetector.setScene(List.of(face(10)));
        NsfwScanner.setNsfwScore(0.9f);
        chooseAvatar(edit);
        assertTrue(AppRun.texts(OwnProfileTest.latestDialog()).contains(edit.getString(2131952176)));
        assertNull(edit.getAvatarFile());

        // The low score set here stays in force for every pick below, so each later refusal comes
        // from the face count alone.
        NsfwScanner.setNsfwScore(0.1f);
        FaceDetector.setScene(List.of());
        chooseAvatar(edit);
        assertTrue(AppRun.texts(OwnProfileTest.latestDialog()).contains("تشخیص چهره"));
        assertNull(edit.getAvatarFile());

        FaceDetector.setScene(List.of(face(10), face(500)));
        chooseAvatar(edit);
        // The one-face message is the dialog's second text, so it is read by index instead of by
        // exact match.
        assertTrue(AppRun.texts(OwnProfileTest.latestDialog()).get(1).startsWith("فقط یک چهره"));
        assertNull(edit.getAvatarFile());

        FaceDetector.setScene(List.of(face(10)));
        chooseAvatar(edit);
        // With one face and a score of 0.1, the picked photo is kept as the avatar file.
        assertNotNull(edit.getAvatarFile());
    }

    @Test
    public void theAccountIsDeletedAfterItsConfirm() throws Exception {
        Map<String, Object> user = run.registeredUser("09120000001");
        ProfileEditActivity edit = openEdit(run.openHome());
        edit.findViewById(R.id.btnDelete).performClick();
        run.settle();
        // The confirm text is a string resource looked up by its numeric id.
        run.tap(OwnProfileTest.latestDialog(), edit.getString(2131951771));
        // The user's id no longer maps to an entry in the server's users.
        assertNull(run.server.state.users.get(user.get("id")));
        assertTrue(AppRun.texts(OwnProfileTest.latestDialog()).contains("حسابت حذف شد"));
    }

    @Test
    public void theHomesCityPromptLeadsToTheEditorWhoseLocationIsSaved() throws Exception {
        // The server's packages are emptied before home opens; the latest dialog home shows is
        // then the one expected to carry the edit-profile button.
        run.server.state.packages.clear();
        Map<String, Object> user = run.registeredUser("09120000001");
        user.put("city", "تهران");
        MainActivity home = run.openHome();
        run.startedIntents();
        run.tap(OwnProfileTest.latestDialog(), "ویرایش پروفایل");
        ProfileEditActivity edit = (ProfileEditActivity) run.follow(run.startedIntents().get(0));

        Location here = SearchListTest.here(edit);
        FusedLocationProviderClient device = Mockito.mock(FusedLocationProviderClient.class);
        // The mocked client answers a location request at once, calling the given callback with a
        // result that holds only the fix made above.
        Mockito.when(device.requestLocationUpdates(Mockito.any(), Mockito.any(LocationCallback.class), Mockito.any(Looper.class)))
                .thenAnswer(call -> {
                    ((LocationCallback) call.getArgument(1)).onLocationResult(LocationResult.create(List.of(here)));
                    return null;
                });
        edit.findViewById(R.id.location).performClick();
        Activity location;
        // The static mock lives only inside this block, so the client lookup is replaced only
        // while the location screen is created by following its intent.
        try (MockedStatic<LocationServices> services = Mockito.mockStatic(LocationServices.class)) {
            services.when(() -> LocationServices.getFusedLocationProviderClient(Mockito.any(Activity.class))).thenReturn(device);
            location = run.follow(run.startedIntents().get(0));
        }
        assertTrue(location instanceof LocationActivity);
        run.tap(OwnProfileTest.latestDialog(), location.getString(2131952058));
        // The location is saved on the user map as x and y values once the dialog's button is
        // tapped.
        assertEquals(Map.of("x", 35.69, "y", 51.39), user.get("location"));
        assertTrue(location.isFinishing());
    }
}
