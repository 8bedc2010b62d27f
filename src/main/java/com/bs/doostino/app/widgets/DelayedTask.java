package com.bs.doostino.app.widgets;

import org.webrtc.RenderSynchronizer;

import x.w_2;

public final class DelayedTask implements Runnable {

    /** 0 = PasscodeView, 1 = RenderSynchronizer, any other value = w_2. */
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The kind must match the target's class; a mismatch throws ClassCastException when the
        // task runs.
        switch (kind) {
            case 0:
                PasscodeView passcodeView = (PasscodeView) target;
                passcodeView.clearInput();
                break;
            case 1:
                RenderSynchronizer rs = (RenderSynchronizer) target;
                RenderSynchronizer.c(rs);
                break;
            default:
                w_2 session = (w_2) target;
                // Both flags are cleared before anything else, so they are cleared on every
                // outcome below, including the early break.
                session.v = false;
                session.u = false;
                session.v("OpenCameraConfigAndClose is done, state: " + session.e, null);
                // The branches depend on the declaration order of e's enum; reordering its
                // constants changes which branch runs.
                int ordinal = session.e.ordinal();
                if (ordinal == 1 || ordinal == 4) {
                    G0.g_2.f(null, session.n.isEmpty());
                    session.w();
                } else {
                    if (ordinal == 6) {
                        int i = session.l;
                        // A non-zero l takes the error path, and break skips the trailing break.
                        if (i != 0) {
                            session.v("OpenCameraConfigAndClose in error: ".concat(w_2.x(i)), null);
                            session.i.b();
                            break;
                        } else {
                            session.L(false);
                        }
                    } else {
                        session.v("OpenCameraConfigAndClose finished while in state: " + session.e, null);
                    }
                }
                break;
        }
    }
}
