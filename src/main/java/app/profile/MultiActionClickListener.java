/*
 * Handles two unrelated clicks, chosen by kind. One opens the user-list screen for a profile from
 * a popup menu, and the other opens a chat message's image through a zoom launcher.
 */
package app.profile;

import android.content.Intent;
import android.view.View;

import com.bs.doostino.app.activity.admin.imeiuser.IMEIUserUserListActivity;
import com.bs.doostino.app.model.ChatHistory;

import app.chat.action.ImageZoomLauncher;
import app.chat.listener.ChatMessageListener;
import com.zyyoona7.popup.EasyPopup;

public final class MultiActionClickListener implements View.OnClickListener {

	public final int kind;

	public final Object source;
	public final Object item;

	public MultiActionClickListener(Object source, int kind, Object item) {
		this.kind = kind;
		this.source = source;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Kind 0 needs an EasyPopup menu source and a ProfileBottomSheet item. Any other kind needs a
		// ChatMessageListener source and a ChatHistory item.
		switch (kind) {

			case 0:
				{
					EasyPopup menu = (EasyPopup) source;
					ProfileBottomSheet sheet = (ProfileBottomSheet) item;
					// Closes the popup before switching to the new screen so it is not left
					// showing.
					menu.dismiss();
					Intent intent = new Intent(sheet.getContext(), IMEIUserUserListActivity.class);
					// The profile goes under the "Profile" key, the same key PaymentClickListener
					// uses.
					intent.putExtra("Profile", sheet.profile);
					sheet.getContext().startActivity(intent);
					break;
				}
			default:
				{
					ChatMessageListener zoomHolder = (ChatMessageListener) source;
					ChatHistory history = (ChatHistory) item;
					// The listener or its launcher may be null, and either one being null makes
					// the click do nothing.
					if (zoomHolder != null) {
						ImageZoomLauncher launcher = zoomHolder.launcher;
						if (launcher != null) {
							launcher.openImage(history.getImageUrl());
						}
					}
					break;
				}
		}
	}
}
