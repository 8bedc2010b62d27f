package app.main.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.main.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes a bottom sheet and opens the app-store comment page for this package. It records in
 * preferences that the prompt was acted on.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final MainActivity activity;

    public RateAppClickListener(BottomSheetDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = MainActivity.DEFAULT_VALUE;
        // Dismissed first, so the sheet closes even if no store app is found.
        this.dialog.dismiss();
        MainActivity mainActivity = this.activity;
        String str = "myket://comment?id=" + mainActivity.getPackageName();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(str));
        try {
            // Request code 201 identifies this launch when the activity receives its result.
            mainActivity.startActivityForResult(intent, 201);
        } catch (ActivityNotFoundException unused) {
            // Reached when no installed app handles the myket scheme; a toast is shown instead of
            // crashing.
            AppUiUtils.showToast(mainActivity, "اپلیکیشن مایکت بر روی گوشی شما نصب نیست", 0);
        }
        // Written after the try/catch, so the flag is set even when the store app is missing.
        AppPrefs.putBooleanPref(this.activity, "CommentSetted2", true);
    }
}
