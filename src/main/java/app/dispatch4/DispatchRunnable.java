/*
 * Runnable that acts on the kind given at construction. Only kind 3 does anything: it treats the
 * target as an image picker helper and shows a permission dialog on the helper's activity. Every
 * other kind returns without effect.
 */
package app.dispatch4;

import androidx.appcompat.app.AlertDialog;

import app.ui3.CancelClickListener;
import app.ui3.SafeImagePickerHelper;
import app.ui3.SettingsClickListener;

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
            case 3:
                SafeImagePickerHelper helper = (SafeImagePickerHelper) this.target;
                // The helper's activity is the dialog's context, so the dialog belongs to that
                // activity's window.
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);

                builder.setTitle("Permission Required");
                builder.setMessage("Storage permission is required to select images. Please grant permission in settings.");
                // The settings button listener gets the helper so it can act on the helper's
                // state, while the cancel listener is built with no arguments.
                SettingsClickListener settingsListener = new SettingsClickListener(helper);
                builder.setPositiveButton("Go to Settings", settingsListener);
                CancelClickListener cancelListener = new CancelClickListener();
                builder.setNegativeButton("Cancel", cancelListener);

                // show creates the dialog from the builder and displays it in one step.
                builder.show();
                return;
        }
    }
}
