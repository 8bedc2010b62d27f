/*
 * Repositions the spinner's popup on every global layout pass. While the soft keyboard covers more
 * than 15% of the root view's height, it lifts the popup above the selected text; otherwise it
 * re-anchors the popup under the selected text.
 */
package com.bs.doostino.app.widgets;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SearchableSpinnerView view;

    public KeyboardLayoutListener(SearchableSpinnerView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        view.getRootView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = view.getRootView().getHeight();

        // For example, a root height of 2000 with a visible frame bottom of 1400 gives 600, which
        // is above the 300 threshold, so the popup moves up.
        int keypadHeight = screenHeight - rect.bottom;

        // If keyboard is open (more than 15% of screen)
        if (keypadHeight > screenHeight * 0.15) {
            // Keyboard is open, move popup up
            view.popup.update(
                (int) view.selectedText.getX(),
                (int) view.selectedText.getY() - view.popup.getHeight(),
                -1, // width
                -1  // height
            );
        } else {
            // Keyboard is closed, restore original position
            view.popup.update(
                view.selectedText,
                0,
                0,
                -1,
                -1
            );
        }
    }
}
