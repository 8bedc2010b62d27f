package app.dispatch4;

import android.view.KeyEvent;

import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loads the next payments page.
 */
public final class CallbackTask implements Function0<Object> {

    public final int kind;
    public final KeyEvent.Callback target;

    public CallbackTask(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    public final Object invoke() {
        switch (this.kind) {
            
            default:
                AdminUserPaymentActivity activity = (AdminUserPaymentActivity) this.target;
                // The page advances before loading, so each call requests one page further. No
                // bound is checked here.
                activity.setPage(activity.getPage() + 1);
                activity.loadPayments();
                return Unit.INSTANCE;
        }
    }
}
