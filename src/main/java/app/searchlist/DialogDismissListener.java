/*
 * Clears the activity's hintPending flag when a dialog closes, which lets ShowReportDialogTask
 * open another profile sheet.
 */
package app.searchlist;

import android.content.DialogInterface;

import com.bs.doostino.app.activity.search.SearchListActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SearchListActivity activity;

    public DialogDismissListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.activity.hintPending = false;
    }
}
