/*
 * Task that chooses one of five actions by kind. Kinds 0 and 1 pass the target to static methods
 * and return their results. Kind 2 dispatches an ActionEvent and returns n_2.a. Kind 3 reports the
 * activity as fully drawn, and any other kind wraps the target in a new CallbackHandler.
 */
package app.dispatch4;

import app.core.CallbackHandler;
import app.core.CallbackHost;

import app.event.ActionEvent;

import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.tougee.recorderview.RecordCircleView;

import oa.n_2;

import androidx.activity.ComponentActivity;

public final class ValueTask implements Ca.a_2 {

    public final int kind;
    public final Object target;

    public ValueTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.kind) {
            
            case 0:
                return RecordCircleView.b((RecordCircleView) this.target);
            
            case 1:
                return com.adivery.sdk.m_2.a((com.adivery.sdk.G0_2) this.target);
            case 2:
                ActionEvent event = (ActionEvent) this.target;
                int i2 = ProfileActivity.DEFAULT_MODE;
                event.dispatch();
                return n_2.a;
            case 3:
                ComponentActivity activity = (ComponentActivity) this.target;
                int i3 = ComponentActivity.t;
                activity.reportFullyDrawn();
                // Unlike the other kinds this returns null, so callers can't count on a non-null
                // result.
                return null;
            default:
                CallbackHost callback = (CallbackHost) this.target;
                // A new handler is built on every invoke and none is cached.
                return new CallbackHandler(callback);
        }
    }
}
