/*
 * Handles the reply to the phone-token request sent from the wizard's first page. On success it
 * stores the phone, then either saves the returned token and fetches the profile through
 * ProfileFetchCallback, or keeps the user id, moves the pager to the code page and starts the SMS
 * retriever. A 403 reply shows a block dialog whose action requests an unblock package. Any other
 * failed reply submits the full sign-up and also starts the retriever. A network failure is
 * reported to Crashlytics and then a dialog is shown.
 */
package com.bs.doostino.app.activity.profile;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.api.ApiCalls;
import com.bs.doostino.app.model.SignupResponse;
import com.bs.doostino.app.model.SocialSignupResponse;
import com.bs.doostino.app.model.Token;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;
import app.network2.ApiClient;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SocialTokenCallback implements Callback<SocialSignupResponse> {
    public final ProfileStepActivity activity;

    public SocialTokenCallback(ProfileStepActivity profileStepActivity) {
        this.activity = profileStepActivity;
    }

    @Override
    public final void onFailure(Call<SocialSignupResponse> call, Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
        ProfileStepActivity profileStepActivity = this.activity;
        AppUiUtils.showImageDialog(profileStepActivity, profileStepActivity.getString(2131951714), this.activity.getString(2131951788), this.activity.getString(2131951996), null, 2131231133);
    }

    @Override
    public final void onResponse(Call<SocialSignupResponse> call, Response<SocialSignupResponse> response) {
        // Closes the progress dialog that next_button opened before it sent the request.
        this.activity.progressDialog.dismiss();

        // The success check comes second, so body() is read only on successful replies, where a
        // body is expected; an operation other than "success" also counts as a failure.
        if (!response.isSuccessful() || !response.body().getOperation().equals("success")) {
            if (response.code() == 403) {
                Type stype = new SignupResponseType().getType();
                Gson gson = new Gson();
                // The 403 error body is read as a SignupResponse through SignupResponseType.
                SignupResponse signupResponse = gson.fromJson(response.errorBody().charStream(), stype);
                String blockType = signupResponse.getBlockType();
                String blockReason = signupResponse.getBlockReason();
                String blockUserMsg = signupResponse.getBlockUserMsg();
                // A reason or message that is not empty is wrapped in quotes, so x becomes "x"; a
                // null or empty one is left as it is.
                if (blockReason != null && !blockReason.isEmpty())
                    blockReason = "\"" + blockReason + "\"";

                if (blockUserMsg != null && !blockUserMsg.isEmpty())
                    blockUserMsg = "\"" + blockUserMsg + "\"";

                ActionEvent dialog = AppUiUtils.showActionDialog(activity,
                        "پرداخت جریمه", activity.getString(2131951714), null, activity.getString(2131952022),
                        signupResponse.getError() + "\n\n" + blockReason + "\n",
                        blockUserMsg,
                        new DialogButtonListener() {
                            @Override
                            public void onButtonClick(ActionEvent actionEvent) {
                                // The dialog's action asks for a package with the returned block
                                // type and "unblock"; PackageCallback handles the result.
                                ApiCalls apiClient = ApiClient.getApiCalls(activity);
                                String deviceId = AppUiUtils.getDeviceId(activity);
                                apiClient.StorePackageBySubscribeType(blockType, "unblock", deviceId).enqueue(new PackageCallback(activity));
                            }
                        }, null, null,
                        2131231133, null);
                int Color = activity.getResources().getColor(2131100749);
                dialog.titleView.setTextColor(Color);
                dialog.show();

            } else {
                // Any failure other than 403 sends the full sign-up with the current answers and
                // starts the SMS retriever.
                ProfileStepActivity.submitSocialSignup(this.activity, this.activity.wizardData.getBundle());
                ProfileStepActivity.requestPhoneHint(this.activity);
            }
        } else {
            // The phone entered on page 0 is stored under "mobile" before the token is checked.
            AppPrefs.putStringPref(this.activity, "mobile", this.activity.phone);

            Token tokenKey = response.body().getToken();
            // When a token is returned, it is kept on the activity and saved in prefs before the
            // profile is fetched with it.
            if (tokenKey != null) {
                this.activity.token = tokenKey;
                AppPrefs.saveToken(this.activity, tokenKey);

                ApiClient.getApiCalls(this.activity).profile().enqueue(new ProfileFetchCallback(this.activity));

            } else {
                // Without a token, the user id is kept for the code check and for code resends,
                // and the pager moves to the code page.
                this.activity.userId = response.body().getUserId();
                this.activity.mPager.setCurrentItem(1);

                ProfileStepActivity.requestPhoneHint(this.activity);
            }
        }
    }
}
