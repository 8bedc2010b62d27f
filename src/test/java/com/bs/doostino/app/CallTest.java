package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.call2.ui.CallActivity;
import com.bs.doostino.app.call2.ui.CallService;
import com.google.gson.JsonObject;

import app.profile.ProfileBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Video calls between two signed-in users, the other one's app reduced to its socket: a call from
 * the profile sheet rings the user with its offer and is rejected or answered; a call that comes in
 * rings through the call service's full-screen notification and is rejected or answered; the
 * answer, the candidates and the hang-up go through the signalling and the other screen follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceWebRtc.class, DeviceWebRtc.Factory.class, DeviceWebRtc.FactoryBuilder.class,
        DeviceWebRtc.EncoderFactory.class, DeviceWebRtc.DecoderFactory.class, DeviceWebRtc.Egl.class,
        DeviceWebRtc.Renderer.class, DeviceWebRtc.Track.class})
public class CallTest extends AppTest {
    private static final String SDP = "v=0\r\no=- 7 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n";
    private Map<String, Object> me;
    private Map<String, Object> ali;
    private SearchListActivity list;
    /** The call screen open now. */
    private ActivityController<CallActivity> screen;

    @Before
    @SuppressWarnings("unchecked")
    public void start() {
        // Calls are for a subscriber, to a user who takes them.
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
        ali.put("isCallAvailable", true);
        me = run.registeredUser("09120000001");
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        // The user lets the call use the microphone and the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA);
    }

    /** A signalling frame of Ali's app to me. */
    private String frame(String type, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.addProperty("target", (String) me.get("id"));
        if (data != null) frame.add("data", data);
        return frame.toString();
    }

    private static JsonObject sdp(String type) {
        JsonObject sdp = new JsonObject();
        sdp.addProperty("type", type);
        sdp.addProperty("sdp", SDP);
        return sdp;
    }

    private static JsonObject candidate() {
        JsonObject candidate = new JsonObject();
        candidate.addProperty("sdpMid", "0");
        candidate.addProperty("sdpMLineIndex", 0);
        candidate.addProperty("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host");
        return candidate;
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** The home, signed in, with its socket open. */
    private MainActivity home() throws Exception {
        MainActivity home = run.openHome();
        LiveEventsTest.until(() -> myApplication.connecting && myApplication.connectionId != null);
        return home;
    }

    /** The call to Ali, from his profile sheet's call button, as the user makes it. */
    private CallActivity callAli(MainActivity home) throws Exception {
        if (list == null) {
            home.imgAction();
            home.getMenuDialog().findViewById(R.id.menu_today).performClick();
            run.settle();
            list = (SearchListActivity) run.follow(run.startedIntents().get(0));
        }
        for (android.app.Dialog open : ShadowDialog.getShownDialogs()) if (open.isShowing()) open.dismiss();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        ((ProfileBottomSheet) ShadowDialog.getLatestDialog()).binding.imgLike.performClick();
        run.settle();
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "تماس");
        return open(run.startedIntents().get(0));
    }

    /** The call screen the app started, opened as the system does. */
    private CallActivity open(Intent intent) {
        screen = Robolectric.buildActivity(CallActivity.class, intent).setup();
        run.settle();
        return screen.get();
    }

    /** The call screen has closed; the system then destroys it. */
    private void closed(CallActivity call) throws InterruptedException {
        LiveEventsTest.until(call::isFinishing);
        screen.pause().stop().destroy();
    }

    /** Ali's call, as it rings: the screen the call service opens. */
    private CallActivity ring(LiveEventsTest.OtherApp alisApp) throws Exception {
        JsonObject start = new com.google.gson.Gson().fromJson(frame("start_call", sdp("offer")), JsonObject.class);
        start.addProperty("name", "Ali");
        start.addProperty("callType", "VIDEO");
        alisApp.send(start.toString());
        Intent[] started = new Intent[1];
        LiveEventsTest.until(() -> {
            for (Intent intent : run.startedIntents()) {
                if (CallActivity.class.getName().equals(intent.getComponent().getClassName())) started[0] = intent;
            }
            return started[0] != null;
        });
        return open(started[0]);
    }

    /** A tap on the call screen's button sends Ali its frame and closes the screen. */
    private void tapAndClose(CallActivity call, View button, LiveEventsTest.OtherApp alisApp, String type) throws Exception {
        button.performClick();
        run.settle();
        JsonObject frame = alisApp.next();
        assertEquals(type, frame.get("type").getAsString());
        assertEquals(me.get("id"), frame.get("from").getAsString());
        closed(call);
    }

    @Test
    public void aCallFromTheProfileSheetCarriesItsOfferAndIsRejectedOrAnsweredThenHungUp() throws Exception {
        MainActivity home = home();
        LiveEventsTest.OtherApp alisApp = new LiveEventsTest.OtherApp(run.server, ali);

        // Without the microphone and camera the call closes with its message, before it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CallActivity call = callAli(home);
        String[] asked = shadowOf(call).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        call.onRequestPermissionsResult(1001, asked, denied);
        assertEquals("مجوزهای لازم داده نشد", ShadowToast.getTextOfLatestToast());
        closed(call);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        call = callAli(home);
        assertEquals("Ali", text(call.binding.nameText));
        assertEquals("در حال تماس...", text(call.binding.timerText));
        JsonObject start = alisApp.next();
        assertEquals("start_call", start.get("type").getAsString());
        assertEquals(me.get("id"), start.get("from").getAsString());
        assertEquals("Sara", start.get("name").getAsString());
        assertEquals("VIDEO", start.get("callType").getAsString());
        assertEquals("offer", start.getAsJsonObject("data").get("type").getAsString());
        assertTrue(start.getAsJsonObject("data").get("sdp").getAsString().contains("m=audio"));
        assertEquals("ice_candidate", alisApp.next().get("type").getAsString());

        // Ali rejects: my call screen closes.
        alisApp.send(frame("reject_call", null));
        closed(call);

        // Ali answers the next call; with his candidate the call connects and its clock starts.
        call = callAli(home);
        assertEquals("start_call", alisApp.next().get("type").getAsString());
        assertEquals("ice_candidate", alisApp.next().get("type").getAsString());
        alisApp.send(frame("create_answer", sdp("answer")));
        alisApp.send(frame("ice_candidate", candidate()));
        CallActivity connected = call;
        LiveEventsTest.until(() -> "00:00".equals(text(connected.binding.timerText)));
        assertEquals(View.VISIBLE, call.binding.remoteRenderer.getVisibility());
        // A second later the clock reads 00:01.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("00:01", text(call.binding.timerText));

        // I hang up: Ali is told, and my screen closes.
        tapAndClose(call, call.binding.hangUpButton, alisApp, "end_call");
    }

    @Test
    public void anIncomingCallRingsAndIsRejectedOrAnsweredUntilTheCallerHangsUp() throws Exception {
        home();
        // The call service the home started.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(CallService.class, service).create().startCommand(0, 1);
        LiveEventsTest.OtherApp alisApp = new LiveEventsTest.OtherApp(run.server, ali);

        CallActivity call = ring(alisApp);
        Notification ringing = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals("تماس ویدیویی از Ali", ringing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(CallActivity.class.getName(), shadowOf(ringing.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Ali", text(call.binding.nameText));
        assertEquals("تماس ورودی", text(call.binding.timerText));
        assertEquals(View.VISIBLE, call.binding.answerButton.getVisibility());

        // I reject: Ali is told, and my screen closes.
        tapAndClose(call, call.binding.rejectButton, alisApp, "reject_call");

        // His next call rings again; his candidate comes while it rings, and I answer.
        call = ring(alisApp);
        alisApp.send(frame("ice_candidate", candidate()));
        call.binding.answerButton.performClick();
        run.settle();
        JsonObject candidate = alisApp.next();
        assertEquals("ice_candidate", candidate.get("type").getAsString());
        assertTrue(candidate.getAsJsonObject("data").get("candidate").getAsString().endsWith("typ host"));
        JsonObject answer = alisApp.next();
        assertEquals("create_answer", answer.get("type").getAsString());
        assertEquals("answer", answer.getAsJsonObject("data").get("type").getAsString());
        CallActivity connected = call;
        // Connected: the clock runs.
        LiveEventsTest.until(() -> text(connected.binding.timerText).matches("\\d\\d:\\d\\d"));

        // Ali hangs up: my screen closes.
        alisApp.send(frame("end_call", null));
        closed(call);
    }
}
