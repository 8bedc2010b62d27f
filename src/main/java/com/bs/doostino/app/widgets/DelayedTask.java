/*
 * Runnable that switches on kind. Kind 0 casts target to PasscodeView and clears its input, and
 * any other kind does nothing when run.
 */
package com.bs.doostino.app.widgets;

public final class DelayedTask implements Runnable {

    /** 0 = PasscodeView. */
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // For kind 0, target must be a PasscodeView or this cast throws
                // ClassCastException.
                PasscodeView passcodeView = (PasscodeView) target;
                passcodeView.clearInput();
                break;
        }
    }
}
