package app.dispatch4;

import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.tougee.recorderview.SlidePanelView;

import oa.n_2;

/**
 * Kind 0 builds a new DelayedTaskRunnable on each call, and kind 1 delegates. Any other kind runs
 * an optional callback.
 */
public final class PanelTask implements Ca.a_2 {

    public final int kind;
    public final Object target;

    public PanelTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            
            case 0:
                SlidePanelView panel = (SlidePanelView) this.target;
                int i = SlidePanelView.j_2;
                return new DelayedTaskRunnable(panel, 0);
            
            case 1:
                return com.adivery.sdk.networks.adivery.e_2.j((com.adivery.sdk.networks.adivery.e_2) this.target);
            default:
                Ca.a_2 o = (Ca.a_2) this.target;
                int i2 = ProfileEditActivity.defaultValue;
                // A null callback is allowed: nothing runs and n_2.a is still returned. The
                // callback's own result is discarded.
                if (o != null) {
                    o.invoke();
                }
                return n_2.a;
        }
    }
}
