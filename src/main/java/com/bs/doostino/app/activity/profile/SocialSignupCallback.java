/*
 * Handles the server reply to a mobile signup request from the profile step screen. The progress
 * listener is dismissed first on every path. A success reply either advances the pager to the
 * code-entry page and starts its resend countdown, or, when no verification is needed, saves the
 * token, marks registration complete and opens the next screen. Error replies show a dialog; when
 * a wait time is included, the flow still advances to the code page.
 */
package com.bs.doostino.app.activity.profile;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.SocialSignupMobileResponse;

import app.dialog.ActionEvent;
import app.ui2.OtpFragment;
import app.ui.listener.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SocialSignupCallback implements Callback<SocialSignupMobileResponse> {
    public final ProfileStepActivity activity;
    public final ActionEvent listener;

    public SocialSignupCallback(ProfileStepActivity activity, ActionEvent listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<SocialSignupMobileResponse> call, Response<SocialSignupMobileResponse> response) {
        // Dismissed before any branching, so the progress indicator closes on success and error
        // alike.
        listener.dismiss();
        if (response.isSuccessful()) {
            if (response.body().getOperation().equals("success")) {

                // Verification is needed for a new account or when requiresVerification is
                // explicitly true; a null flag counts as false.
                if (response.body().isNewAccount() || response.body().getRequiresVerification() != null && response.body().getRequiresVerification()) {
                    // The new-account flag and user id are kept on the activity for the code-entry
                    // step that follows.
                    activity.pendingFlag = response.body().isNewAccount();
                    activity.userId = response.body().getUserId();
                    // Moves one page forward. The item at the new index is then cast to
                    // OtpFragment, so that page must hold one.
                    activity.mPager.setCurrentItem(activity.mPager.getCurrentItem() + 1);
                    ((OtpFragment) activity.pagerAdapter.getItem(activity.mPager.getCurrentItem())).startResendCountdown(response.body().getRemain());
                    ProfileStepActivity.requestPhoneHint(activity);


                } else {
                    // The token is saved before the completion flag is set and the next screen
                    // opens.
                    AppPrefs.saveToken(activity.getApplicationContext(), response.body().getToken());
                    AppPrefs.putBooleanPref(activity.getApplicationContext(), "RegisterCompleted", true);
                    ProfileStepActivity.openNextScreen(activity);

                }

            } else {
                // A nonzero remain is the wait in seconds before a new code can be sent. It is
                // formatted as mm:ss, so 125 shows as 02:05, and the flow still moves to the code
                // page with the countdown started. A zero remain shows only the error dialog.
                if (response.body().getRemain() != 0) {
                    // Remaining wait time shown as mm:ss
                    String data = response.body().getError() + "\n\n" + String.format("%02d", (response.body().getRemain() / 60)) + ":" + String.format("%02d", (response.body().getRemain() % 60)) + " \u062a\u0627 \u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u062f";
                    AppUiUtils.showImageDialog(activity, "\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", "\u06a9\u062f \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc", data, null, R.drawable.mobile);

                    activity.mPager.setCurrentItem(activity.mPager.getCurrentItem() + 1);
                    ((OtpFragment) activity.pagerAdapter.getItem(activity.mPager.getCurrentItem())).startResendCountdown(response.body().getRemain());
                    ProfileStepActivity.requestPhoneHint(activity);

                } else {
                    AppUiUtils.showImageDialog(activity, "\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645", "\u062b\u0628\u062a\u200c\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc", response.body().getError(), null, R.drawable.none_user);
                }
            }
        } else {
            // A non-2xx reply shows the generic unknown-error dialog.
            AppUiUtils.showImageDialog(activity, activity.getString(R.string.text_err_unknown), activity.getString(R.string.text_try_again), activity.getString(R.string.text_ok), null, R.drawable.none_user);
        }
    }

    @Override
    public final void onFailure(Call<SocialSignupMobileResponse> call, Throwable t) {
        listener.dismiss();
        ErrorReporter.getInstance().report(t);
        // A network failure is reported and then shows the same generic dialog as a non-2xx reply.
        AppUiUtils.showImageDialog(activity, activity.getString(R.string.text_err_unknown), activity.getString(R.string.text_try_again), activity.getString(R.string.text_ok), null, R.drawable.none_user);
    }
}
