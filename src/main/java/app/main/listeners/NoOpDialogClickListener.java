package app.main.listeners;

import android.content.DialogInterface;

import com.bs.doostino.app.activity.main.MainActivity;

/**
 * A dialog button listener whose click only reads MainActivity.DEFAULT_VALUE, so the button simply
 * closes the dialog.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultValue = MainActivity.DEFAULT_VALUE;
    }
}
