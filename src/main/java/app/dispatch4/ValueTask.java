package app.dispatch4;

import app.core.CallbackHandler;
import app.core.CallbackHost;

import app.dialog.ActionEvent;

import com.bs.doostino.app.activity.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns a value chosen by kind. The target's type must match the kind, or the cast throws.
 */
public final class ValueTask implements Function0<Object> {

    public final int kind;
    public final Object target;

    public ValueTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 2:
                ActionEvent event = (ActionEvent) this.target;
                int i2 = ProfileActivity.DEFAULT_MODE;
                event.dismiss();
                return Unit.INSTANCE;
            default:
                CallbackHost callback = (CallbackHost) this.target;
                // Every kind other than 2 lands here and creates a new CallbackHandler on each call.
                return new CallbackHandler(callback);
        }
    }
}
