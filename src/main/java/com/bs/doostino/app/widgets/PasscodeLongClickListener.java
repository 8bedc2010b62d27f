/*
 * Long-pressing the attached view clears the passcode view's input and returns true so the long
 * press is consumed.
 */
package com.bs.doostino.app.widgets;

import android.view.View;

public final class PasscodeLongClickListener implements View.OnLongClickListener {

    public final PasscodeView passcodeView;

    public PasscodeLongClickListener(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }

    @Override
    public boolean onLongClick(View v) {
        passcodeView.clearInput();
        return true;
    }
}
