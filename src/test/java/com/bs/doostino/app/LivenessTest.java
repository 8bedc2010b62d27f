package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;

import com.bs.doostino.app.activity.LivenessActivity;
import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The identity check, from the profile editor's verify button: in front of the camera the face
 * looks straight, turns both ways, smiles, smiles again and poses, and the profile photo taken then
 * is uploaded to be verified.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Service.class},
        instrumentedPackages = {"androidx.camera.view", "androidx.camera.lifecycle"})
public class LivenessTest extends AppTest {
    private Map<String, Object> user;
    private ProfileEditActivity edit;
    private android.content.Intent started;

    @After
    public void cleanScene() {
        FaceDetector.setScene(List.of());
        DeviceCamera.reset();
    }

    /** The check's screen, from the editor's verify button and its confirm dialog. */
    private LivenessActivity openCheck() throws Exception {
        user = run.registeredUser("09120000001");
        user.put("avatar", "uploads/avatar/a.jpg");
        ProfileActivity profile = OwnProfileTest.openProfile(run, run.openHome());
        profile.viewBinding.imgEdit.performClick();
        run.settle();
        edit = (ProfileEditActivity) run.follow(run.startedIntents().get(0));
        edit.findViewById(R.id.btnVerify).performClick();
        run.settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ادامه");
        started = shadowOf(edit).getNextStartedActivityForResult().intent;
        return (LivenessActivity) run.follow(started);
    }

    /** A face in the middle of the frame, turned (y) and smiling as given. */
    private static Face face(float y, float smile) {
        return new Face(new Rect(170, 90, 470, 390), y, 0f, smile);
    }

    /** The camera sees these faces for one frame. */
    private void show(Face... faces) {
        FaceDetector.setScene(List.of(faces));
        DeviceCamera.frame();
        run.settle();
    }

    /** The checks up to the profile photo: straight, both turns, a smile, a relaxed face and a second smile. */
    private void passTheChecks() {
        show(face(0, 0.1f));
        show(face(30, 0.1f));
        show(face(-30, 0.1f));
        show(face(0, 0.9f));
        show(face(0, 0.1f));
        show(face(0, 0.9f));
    }

    /** The editor gets what the check's screen handed back as it closed. */
    private void returnTo(LivenessActivity check) {
        shadowOf(edit).receiveResult(started, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        run.settle();
    }

    @Test
    public void aPassedCheckUploadsTheProfilePhotoAndReloadsTheProfile() throws Exception {
        LivenessActivity check = openCheck();
        passTheChecks();
        show(face(0, 0.1f));
        assertEquals("آماده برای گرفتن عکس پروفایل", check.binding.messageText.getText().toString());
        assertEquals(View.VISIBLE, check.binding.captureView.getVisibility());

        check.binding.captureView.performClick();
        run.settle();
        assertTrue(check.isFinishing());
        returnTo(check);
        assertNotNull(user.get("pendingAvatar"));
        assertEquals(true, user.get("isVerified"));
        assertTrue(AppPrefs.getProfile(edit).isVerified());
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("درخواست تایید هویت ارسال شد"));
    }

    @Test
    public void aSecondFaceOrNoFaceStartsTheChecksAgainAndLeavingThenUploadsNothing() throws Exception {
        LivenessActivity check = openCheck();
        show(face(0, 0.1f));
        show(face(0, 0.1f), face(0, 0.1f));
        assertEquals("بیش از یک چهره در تصویر شناسایی شد!", check.binding.messageText.getText().toString());
        show(face(0, 0.1f));
        assertEquals("چهره خودت رو بطور کامل در تصویر قرار بده", check.binding.messageText.getText().toString());

        // Both turns, then the face leaves the camera for longer than the last faces seen cover.
        show(face(30, 0.1f));
        show(face(-30, 0.1f));
        show(face(0, 0.1f));
        assertEquals("لطفا لبخند بزن", check.binding.messageText.getText().toString());
        for (int i = 0; i < 7; i++) show();
        show(face(0, 0.1f));
        assertEquals("چهره خودت رو بطور کامل در تصویر قرار بده", check.binding.messageText.getText().toString());

        // Steps passed so far send nothing when the user leaves.
        check.onBackPressed();
        run.settle();
        returnTo(check);
        assertNull(user.get("pendingAvatar"));
        assertEquals(false, user.getOrDefault("isVerified", false));
    }
}
