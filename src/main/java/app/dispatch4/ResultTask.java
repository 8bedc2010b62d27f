/*
 * Supplier keyed by kind. Kind 0 passes the target to a static RecordCircleView method. Any other
 * kind casts the target to Ca.a_2 and passes it to a static AdActivity method. Either result is
 * returned unchanged.
 */
package app.dispatch4;

import com.adivery.sdk.networks.adivery.AdActivity;
import com.tougee.recorderview.RecordCircleView;

public final class ResultTask implements Ca.a_2 {

    public final int kind;
    public final Object target;

    public ResultTask(Object context, int kind) {
        this.kind = kind;
        this.target = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            
            case 0:
                return RecordCircleView.a((RecordCircleView) this.target);
            
            default:
                return AdActivity.b((Ca.a_2) this.target);
        }
    }
}
