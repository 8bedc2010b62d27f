package com.bs.doostino.app.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the clear (X) button of a {@link CustomSpinner}.
 *
 * <p>When a touch is released over the right padding area of the spinner,
 * clears the spinner text and shows the dropdown if it is not already showing.</p>
 *
 * @see CustomSpinner
 */
public final class ClearButtonTouchListener implements View.OnTouchListener {

    public final CustomSpinner spinner;

    public ClearButtonTouchListener(CustomSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger release is handled; returning false for every other action leaves the
        // event to the spinner's own handling.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        final float x = event.getRawX();
        // The clear area is everything from the right padding edge onwards, e.g. right 500 and
        // total right padding 60 give a threshold of 440.
        final int maxWidth = spinner.getRight() - spinner.getTotalPaddingRight();
        if (x < maxWidth) {
            return false;
        }

        // Returning true below consumes the release, so the spinner does not treat this tap as its
        // own click.
        spinner.setText(null);
        if (!spinner.isPopupShowing()) {
            spinner.showDropDown();
        }
        return true;
    }
}
