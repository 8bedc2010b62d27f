/*
 * Handles a long press that either offers to turn off admin mode, if the activity is already
 * admin, or opens a password dialog to enter it.
 */
package app.main.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.chat.ui.ConfirmAction;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileDialogClickListener;

public final class AdminLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public AdminLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.isAdmin) {
            // The confirmation runs ConfirmAction with code 6 when accepted; the last argument is
            // passed to showConfirmDialog unchanged.
            AppUiUtils.showConfirmDialog(mainActivity, mainActivity.getString(R.string.admin_disabling), mainActivity.getString(R.string.like_disabling), "غیرفعال کردن ادمین", "از غیرفعال شدن ادمین برای کاربر جاری مطمئن هستید؟", new ConfirmAction(mainActivity, 6), 2131231128);
        } else {
            // Ask for the admin password
            View inflate = mainActivity.getLayoutInflater().inflate(R.layout.dialog_enter_passowrd, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setTitle("رمز ادمین");
            builder.setView(inflate);
            EditText editText = (EditText) inflate.findViewById(R.id.current_password_ep);
            // OK hands the password field and the activity to ProfileDialogClickListener with code
            // 1, which reads the entered text.
            ProfileDialogClickListener profileDialogClickListener = new ProfileDialogClickListener(editText, mainActivity, 1);
            builder.setPositiveButton(R.string.dialog_ok, profileDialogClickListener);
            // Cancel only closes the dialog, because this listener does nothing.
            NoOpDialogClickListener noOpDialogClickListener = new NoOpDialogClickListener();
            builder.setNegativeButton(R.string.dialog_cancel, noOpDialogClickListener);
            builder.show();
        }
        // Returning false leaves the long press unconsumed, so the view may still deliver a normal
        // click afterwards.
        return false;
    }
}
