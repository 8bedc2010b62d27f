package app.main.listeners;

import android.content.Context;
import android.view.View;

import app.promo.InstallAppAction;
import strings.StringJoiner;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.main.MainActivity;

/**
 * On click, shows an action dialog that promotes installing a fuller version of the app. Its
 * positive action is InstallAppAction.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Context mainActivity = this.activity;
        AppUiUtils.showActionDialog(mainActivity, null, "فعلا نه", "نصب رایگان", "دوستانه", StringJoiner.join("اپلیکیشن دوستانه نسخه کامل تری از ", mainActivity.getString(R.string.app_name), " می\u200cباشد که امکان استفاده و دریافت سکه رایگان با دیدن تبلیغ را هم دارد، به دوستانه ملحق شوید و امکانات کاملتری را تجربه کنید."), null, null, null, new InstallAppAction(mainActivity), 2131231128, null).show();
    }
}
