package app.dispatch4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs an optional callback.
 */
public final class PanelTask implements Function0<Unit> {

    public final int kind;
    public final Object target;

    public PanelTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            default:
                Function0<?> o = (Function0<?>) this.target;
                // A null callback is allowed: nothing runs and Unit.INSTANCE is still returned. The
                // callback's own result is discarded.
                if (o != null) {
                    o.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
