/*
 * Task bound to a view or activity and a kind number at construction. Kind 0 passes the target to
 * a static RecordCircleView method and returns its result. Any other kind treats the target as the
 * payment activity, advances its page and reloads payments.
 */
package app.dispatch4;

import android.view.KeyEvent;

import com.bs.doostino.app.activity.admin.payment.AdminUserPaymentActivity;
import com.tougee.recorderview.RecordCircleView;

import oa.n_2;

public final class CallbackTask implements Ca.a_2 {

    public final int kind;
    public final KeyEvent.Callback target;

    public CallbackTask(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    public final Object invoke() {
        switch (this.kind) {
            
            case 0:
                return RecordCircleView.c((RecordCircleView) this.target);
            
            default:
                AdminUserPaymentActivity activity = (AdminUserPaymentActivity) this.target;
                // The page is advanced before loadPayments so the load fetches the next page; a
                // target of another type fails here with ClassCastException.
                activity.page++;
                activity.loadPayments();
                return n_2.a;
        }
    }
}
