package app.dispatch2;

import androidx.camera.core.impl.ImageReaderProxy;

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
 * Serves two roles. Depending on which interface method runs, target and callback hold either a
 * ForwardingImageProxy and a listener, or a ChatActivity and a GameRequestEvent.
 */
public final class RejectChessRequestAction implements ImageReaderProxy.OnImageAvailableListener, DialogButtonListener {
	public final Object target;
	public final Object callback;

	public RejectChessRequestAction(Object a, Object b) {
		this.target = a;
		this.callback = b;
	}

	@Override
	public void onImageAvailable(ImageReaderProxy imageProxy) {
		ForwardingImageProxy syntheticImageProxy = (ForwardingImageProxy)this.target;
		ImageReaderProxy.OnImageAvailableListener onImageAvailableListener = (ImageReaderProxy.OnImageAvailableListener)this.callback;
		// Throws NullPointerException before the listener runs if the proxy is null.
		syntheticImageProxy.getClass();
		onImageAvailableListener.onImageAvailable(syntheticImageProxy);
	}

	@Override
	public void onButtonClick(ActionEvent actionEvent) {
		ChatActivity activity = (ChatActivity)this.target;
		GameRequestEvent gameRequestEvent = (GameRequestEvent)this.callback;
		int i = ChatActivity.state;
		String myId = AppPrefs.getProfile(activity).getId();
		String myName = AppPrefs.getProfile(activity).getName();

		// Tells the requesting user, in the given room, that this user rejected the chess request.
		RequestBroadcastInfo broadcastInfo = AppUiUtils.buildBroadcastInfo(
			"rejectChessRequest", myId, myName,
			gameRequestEvent.getFromUserId(),
			gameRequestEvent.getRoom()
		);

		// When connecting is false, nothing is sent and the rejection is not retried here.
		if (!myApplication.connecting) {
			return;
		} else {
			myApplication.Companion.sendMessage(new Gson().toJson(broadcastInfo));
		}
	}
}
