package com.bs.doostino.app;

import static com.bs.doostino.app.LiveEventsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.profile.ProfileBottomSheet;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.game.GameActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web game between two signed-in users: the invite from the profile sheet, which the other
 * accepts (the inviter's game page opens) or declines (the waiting dialog closes), and an
 * invitation the user gets, accepted (the room's page joins), declined or cancelled by the inviter.
 * Ali's app is his socket on the stand-in, which relays the frames to the user they name.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTest {
    private Map<String, Object> me;
    private Map<String, Object> ali;
    private LiveEventsTest.OtherApp alisApp;

    @Before
    public void start() {
        me = run.registeredUser("09120000001");
        me.put("isGameavailable", true);
        ali = run.server.state.addUser("09350000002", "Ali", "male", 30);
    }

    /** The home screen with the socket open, and Ali's app. */
    private MainActivity openHome() throws Exception {
        MainActivity home = run.openHome();
        until(() -> myApplication.connecting && myApplication.connectionId != null);
        alisApp = new LiveEventsTest.OtherApp(run.server, ali);
        return home;
    }

    /** My conversation with Ali. */
    private ChatActivity openChat() throws Exception {
        Map<String, Object> chat = run.server.state.addChat("private", null, ali, me);
        return (ChatActivity) run.follow(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("ChatId", (String) chat.get("_id"))
                .putExtra("UserId", (String) ali.get("id")));
    }

    /** A frame of the game from Ali's app to me, as the app's own broadcasts are written. */
    private void fromAli(String action, String room) {
        JsonObject event = new JsonObject();
        event.addProperty("gameName", "شطرنج");
        event.addProperty("clientName", "Ali");
        event.addProperty("fromUserId", (String) ali.get("id"));
        event.addProperty("targetUserId", (String) me.get("id"));
        event.addProperty("room", room);
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "broadcast");
        frame.addProperty("value", action + "," + event);
        alisApp.send(frame.toString());
    }

    /** The frame Ali's app got, which must be this action; its event. */
    private JsonObject aliGot(String action) throws InterruptedException {
        String frame = alisApp.nextText();
        assertTrue(frame, frame.startsWith(action + ","));
        return new Gson().fromJson(frame.substring(action.length() + 1), JsonObject.class);
    }

    /** The game screen the app opened. */
    private GameActivity gameScreen() throws Exception {
        Intent game = run.startedIntents().get(0);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        return (GameActivity) run.follow(game);
    }

    /** The page the game screen the app opened loads. */
    private String gamePage() throws Exception {
        return shadowOf(gameScreen().binding.webView).getLastLoadedUrl();
    }

    /** Ali's invitation as it shows, once it has come. */
    private View invitation() throws InterruptedException {
        String message = RuntimeEnvironment.getApplication().getString(R.string.game_request_message, "Ali", "شطرنج");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void anInviteFromTheProfileSheetOpensTheGamePageWhenAcceptedAndADeclineClosesTheWaitingDialog() throws Exception {
        openHome();
        openChat().binding.getImgAvatar().performClick();
        run.settle();
        ProfileBottomSheet sheet = (ProfileBottomSheet) ShadowDialog.getLatestDialog();

        // Ali declines: the waiting dialog closes and no game opens.
        invite(sheet);
        JsonObject request = aliGot("requestChess");
        assertEquals(me.get("id"), request.get("fromUserId").getAsString());
        fromAli("rejectChessRequest", request.get("room").getAsString());
        until(() -> !sheet.pendingDialog.dialog.isShowing());
        assertTrue(run.startedIntents().isEmpty());

        // Ali accepts: the game page of the room opens, playing against Ali.
        invite(sheet);
        String room = aliGot("requestChess").get("room").getAsString();
        fromAli("acceptChessRequest", room);
        until(() -> !sheet.pendingDialog.dialog.isShowing());
        GameActivity game = gameScreen();
        String page = "https://play.example/?username=" + ali.get("id") + "&roomName=" + room + "&action=create";
        assertEquals(page, shadowOf(game.binding.webView).getLastLoadedUrl());

        // The page has moved on; a tap on the address text shown above it loads that address again.
        game.binding.webView.loadUrl("https://play.example/next");
        assertEquals(page, game.binding.textView.getText().toString());
        game.binding.textView.performClick();
        assertEquals(page, shadowOf(game.binding.webView).getLastLoadedUrl());
    }

    private void invite(ProfileBottomSheet sheet) {
        sheet.binding.imgReport.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.profile_report_game).performClick();
        assertTrue(sheet.pendingDialog.dialog.isShowing());
    }

    @Test
    public void anInvitationIsAcceptedIntoTheRoomDeclinedOrCancelledByTheInviter() throws Exception {
        openHome();

        // Accepted: Ali hears it and the room's page joins.
        fromAli("requestChess", "r1");
        run.tap(invitation(), RuntimeEnvironment.getApplication().getString(R.string.game_request_accept));
        JsonObject answer = aliGot("acceptChessRequest");
        assertEquals(me.get("id"), answer.get("fromUserId").getAsString());
        assertEquals(ali.get("id"), answer.get("targetUserId").getAsString());
        assertEquals("r1", answer.get("room").getAsString());
        assertEquals("https://play.example/?username=" + ali.get("id") + "&roomName=r1&action=join", gamePage());

        // Declined: Ali hears it and nothing opens.
        fromAli("requestChess", "r2");
        run.tap(invitation(), RuntimeEnvironment.getApplication().getString(R.string.game_request_reject));
        answer = aliGot("rejectChessRequest");
        assertEquals(ali.get("id"), answer.get("targetUserId").getAsString());
        assertEquals("r2", answer.get("room").getAsString());
        assertTrue(run.startedIntents().isEmpty());

        // Cancelled by Ali: the invitation closes.
        fromAli("requestChess", "r3");
        invitation();
        Dialog shown = ShadowDialog.getLatestDialog();
        fromAli("cancelChess", "r3");
        until(() -> !shown.isShowing());
    }

    @Test
    public void anInvitationShowsOverAnOpenConversationWhereItIsDeclinedOrCancelled() throws Exception {
        openHome();
        ChatActivity conversation = openChat();

        fromAli("requestChess", "r1");
        invitation();
        until(() -> conversation.getLoadingDialog() != null && conversation.getLoadingDialog().dialog.isShowing());
        run.tap(conversation.getLoadingDialog().dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.game_request_reject));
        JsonObject answer = aliGot("rejectChessRequest");
        assertEquals(ali.get("id"), answer.get("targetUserId").getAsString());
        assertEquals("r1", answer.get("room").getAsString());

        fromAli("requestChess", "r2");
        until(() -> conversation.getLoadingDialog() != null && conversation.getLoadingDialog().dialog.isShowing());
        Dialog shown = conversation.getLoadingDialog().dialog;
        fromAli("cancelChess", "r2");
        until(() -> !shown.isShowing());
    }
}
