/*
 * Dialog button handler that tells a game requester their chess request was declined. On click it
 * reads the local profile's id and name and builds a rejectChessRequest broadcast addressed to the
 * requester's user id and room. It then sends that broadcast as JSON through the application's
 * message channel.
 */
package app.dispatch2;

import app.dialog.DialogButtonListener;
import app.dialog.ActionEvent;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.event.GameRequestEvent;
import com.bs.doostino.app.model.RequestBroadcastInfo;
import com.bs.doostino.app.myApplication;
import com.google.gson.Gson;

/**
 * Rejects a chess request: target holds the ChatActivity, callback the GameRequestEvent. (The
 * merged CameraX image-listener branch is the library's own code and was dropped.)
 */
public final class RejectChessRequestAction implements DialogButtonListener {
	public final Object target;
	public final Object callback;

	public RejectChessRequestAction(Object a, Object b) {
		this.target = a;
		this.callback = b;
	}

	@Override
	public void onButtonClick(ActionEvent actionEvent) {
		ChatActivity activity = (ChatActivity)this.target;
		GameRequestEvent gameRequestEvent = (GameRequestEvent)this.callback;
		int i = ChatActivity.state;
		String myId = AppPrefs.getProfile(activity).getId();
		String myName = AppPrefs.getProfile(activity).getName();

		RequestBroadcastInfo broadcastInfo = AppUiUtils.buildBroadcastInfo(
			"rejectChessRequest", myId, myName,
			gameRequestEvent.getFromUserId(),
			gameRequestEvent.getRoom()
		);

		// Nothing is queued or retried: if the app is not connecting at click time, the rejection
		// is dropped silently.
		if (!myApplication.connecting) {
			return;
		} else {
			myApplication.Companion.sendMessage(new Gson().toJson(broadcastInfo));
		}
	}
}
