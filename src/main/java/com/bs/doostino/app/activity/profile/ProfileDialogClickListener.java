/*
 * Handles the positive button of a text-input dialog in one of two ways, chosen by mode. With mode
 * 0 the owning ProfileEditActivity shows a saving dialog and sends the entered number as a user
 * credit through ApiClient. With any other mode the owning MainActivity gets the text through
 * setUserAdmin. The activity passed in must match the mode, or the cast fails.
 */
package com.bs.doostino.app.activity.profile;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.main.MainActivity;

import app.network2.ApiClient;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Example: mode 0 takes the credit branch, while 1, -1 or any other value takes the
        // MainActivity branch.
        switch(this.mode) {
            case 0: {
                final ProfileEditActivity profile;
                profile = (ProfileEditActivity) this.activity;
                // Empty input closes the dialog with no request sent.
                if (this.input.getText().toString().length() != 0) {
                    // The text must parse as an int, so input such as "12a" makes parseInt throw a
                    // NumberFormatException here.
                    final int i = Integer.parseInt(this.input.getText().toString());
                    // The info dialog is stored on the activity before the call is queued.
                    // CreditUpdateCallback receives the same activity and amount.
                    profile.setImageDialog(AppUiUtils.showInfoDialog(profile,
                            "اعتبار کاربر",
                            "در حال ذخیره...",
                            null, null, 0));
                    // The id comes from the user shown on the activity, or from the saved profile
                    // when none is set.
                    ApiClient.INSTANCE.getApiCalls(profile).adminUserCredit(
                                    (profile.getUser() == null ? AppPrefs.getProfile(profile) : profile.getUser()).getId(), i)
                            .enqueue(new CreditUpdateCallback(profile, i));
                }
                return;
            }
            default: {
                final MainActivity mainActivity;
                mainActivity = (MainActivity) this.activity;
                if (this.input.getText().toString().length() > 0) {
                    mainActivity.setUserAdmin(this.input.getText().toString(), true);
                }
            }
        }
    }

    public ProfileDialogClickListener(final EditText input, final AppCompatActivity activity, final int mode) {
        this.mode = mode;
        this.input = input;
        this.activity = activity;
    }

    public final AppCompatActivity activity;
    public final EditText input;
    public final int mode;

}
