/*
 * Click listener dispatching on an action code: code 0 closes a ChatListFragment's popup and shows
 * an image dialog built from string and drawable resources, while any other code sends a back
 * press to an AdminReportActivity target.
 */
package app.chat.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.admin.report.AdminReportActivity;

import com.zyyoona7.popup.EasyPopup;

public final class ReportClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ReportClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    ChatListFragment fragment = (ChatListFragment) this.target;
                    // The popup is dismissed first so it does not stay open behind the dialog.
                    EasyPopup dialog = fragment.getPopup();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AppUiUtils.showImageDialog(fragment.requireContext(), fragment.getString(2131952012),
                            fragment.getString(2131951797), fragment.getString(2131951799), null, 2131231128).show();
                    return;
                }
            default:
                {
                    // The target is cast to AdminReportActivity, so any other type with a non-zero
                    // code throws ClassCastException.
                    ComponentActivity activity = (AdminReportActivity) this.target;
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
