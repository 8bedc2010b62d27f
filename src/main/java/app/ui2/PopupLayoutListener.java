/*
 * Global layout listener that moves a searchable spinner's popup out of the soft keyboard's way.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tech.freak.wizardpager.ui.SearchableSpinnerView;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final SearchableSpinnerView spinner;

	public PopupLayoutListener(SearchableSpinnerView searchableSpinnerView) {
		this.spinner = searchableSpinnerView;
	}

	@Override
	public void onGlobalLayout() {
		Rect rect = new Rect();
		this.spinner.getRootView().getWindowVisibleDisplayFrame(rect);
		int screenHeight = this.spinner.getRootView().getHeight();
		// Keyboard height is the root height minus the visible frame's bottom. With a 2000 px root
		// and the frame ending at 1400, that is 600, above the 300 limit, so the popup moves up.
		int keypadHeight = screenHeight - rect.bottom;
		// When the keyboard takes more than 15% of the screen, show the popup above the anchor
		if (keypadHeight <= screenHeight * 0.15d) {
			// A width and height of -1 keep the popup's current size in both branches.
			this.spinner.popupWindow.update(this.spinner.titleView,
				0,
				0,
				-1,
				-1);
		} else {
			this.spinner.popupWindow.update(
				(int) this.spinner.titleView.getX(),
				(int) this.spinner.titleView.getY() - this.spinner.popupWindow.getHeight(),
				-1,
				-1);
		}
	}
}
