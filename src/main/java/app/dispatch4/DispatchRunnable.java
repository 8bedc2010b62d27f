package app.dispatch4;

import V6.n_2;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.ContentLoadingProgressBar;

import app.ui3.CancelClickListener;
import app.ui3.SafeImagePickerHelper;
import app.ui3.SettingsClickListener;

import b0.u_2;

import com.tougee.recorderview.AudioRecordView;

/**
 * One Runnable type shared by several targets. The kind chooses the action, and the target must
 * match that kind or the cast throws.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            
            case 0:
                AudioRecordView.b((AudioRecordView) this.target);
                return;
            case 1:
                ContentLoadingProgressBar progress = (ContentLoadingProgressBar) this.target;
                int i2 = ContentLoadingProgressBar.c;
                // 8 is View.GONE, so the bar is hidden and takes no layout space.
                progress.setVisibility(8);
                return;
            case 2:
                n_2 spinner = (n_2) this.target;
                // The popup state is read once, so both uses below see the same value.
                boolean isPopupShowing = spinner.h.isPopupShowing();
                spinner.s(isPopupShowing);
                spinner.m = isPopupShowing;
                return;
            case 3:
                SafeImagePickerHelper helper = (SafeImagePickerHelper) this.target;
                // Builds the permission prompt with a title, a message, a settings button and a
                // cancel button, each button with its own listener.
                androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(helper.activity);
                AlertController.b_2 params = builder.a;

                params.d = "Permission Required";
                params.f = "Storage permission is required to select images. Please grant permission in settings.";
                SettingsClickListener settingsListener = new SettingsClickListener(helper);
                params.g = "Go to Settings";
                params.h = settingsListener;
                CancelClickListener cancelListener = new CancelClickListener();
                params.i = "Cancel";
                params.j = cancelListener;

                builder.b();
                return;
            case 4:
                u_2 encoder = (u_2) this.target;
                // Behavior depends on the declaration order of the state enum. Ordinal 1 calls f,
                // ordinals 6 and 8 throw, and all other states do nothing. Reordering the enum
                // changes this.
                int state = encoder.t.ordinal();
                if (state == 1) {
                    
                    encoder.f();

                } else if (state == 6 || state == 8) {
                    throw new IllegalStateException("Encoder is released");
                }
                return;
            default:
                // Every kind above 4 lands here and requires a y.v_2.a_2 target.
                y.v_2.a_2 adapter = (y.v_2.a_2) this.target;
                adapter.b.onCameraAccessPrioritiesChanged();
                return;
        }
    }
}
