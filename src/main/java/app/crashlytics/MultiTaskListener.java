/*
 * Acts as both a dialog button listener and a swipe-refresh listener for unrelated screens, with
 * the target's type chosen by an action code. Button code 4 opens the system app details settings;
 * any other code wipes the default preferences and closes the task. A refresh ignores the code and
 * reloads private chats from the first page.
 */
package app.crashlytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bs.doostino.app.activity.profile.ProfileEditActivity;
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment;
import com.bs.doostino.app.activity.setting.fragment.AccountDeleteCallback;

import app.dialog.DialogButtonListener;

import app.dialog.ActionEvent;

public final class MultiTaskListener implements SwipeRefreshLayout.OnRefreshListener, DialogButtonListener {
    public final int action;
    public final Object target;

    public MultiTaskListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onButtonClick(ActionEvent actionEvent) {
        switch (this.action) {
            case 4:
                {
                    Context context = (ProfileEditActivity) this.target;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI points the settings screen at this app's own details page.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                    return;
                }
            default:
                {
                    Fragment fragment = ((AccountDeleteCallback) this.target).fragment;
                    Context context = fragment.getContext();
                    // The file named package plus "_preferences" is the default preference file;
                    // mode 0 is MODE_PRIVATE, and apply writes asynchronously.
                    context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().clear().apply();
                    fragment.requireActivity().finishAffinity();
                    return;
                }
        }
    }

    @Override
    public final void onRefresh() {
        UserPrivateChatFragment fragment = (UserPrivateChatFragment) this.target;
        // The page is reset and the adapter emptied before loadChats so the reload starts from
        // page 1 without keeping old rows.
        fragment.page = 1;
        fragment.getAdapter().clearAll();
        fragment.loadChats();
    }
}
