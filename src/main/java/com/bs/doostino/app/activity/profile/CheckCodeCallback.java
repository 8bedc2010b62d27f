/*
 * Handles the server's answer to a submitted verification code for ProfileStepActivity, using the
 * activity's public fields progressDialog, phone, pendingFlag and mPager. Both callbacks first
 * dismiss the progress dialog the activity showed before enqueuing the call. A reply with
 * operation "success" stores the token and phone. It then either moves the pager to page 2 when
 * pendingFlag is set, or marks registration complete and leaves through openNextScreen. Any other
 * reply shows an error dialog.
 */
package com.bs.doostino.app.activity.profile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.model.CheckCodeResponse;

public final class CheckCodeCallback implements retrofit2.Callback<CheckCodeResponse> {
   public final ProfileStepActivity stepActivity;

   public CheckCodeCallback(ProfileStepActivity activity) {
      stepActivity = activity;
   }

   @Override
   public final void onFailure(retrofit2.Call<CheckCodeResponse> callObj, Throwable th){
      // A network or parsing failure is recorded in Crashlytics and answered with a dialog built
      // from string resources.
      stepActivity.progressDialog.dismiss();
      FirebaseCrashlytics.getInstance().recordException(th);
      AppUiUtils.showImageDialog(stepActivity, stepActivity.getString(2131951714), stepActivity.getString(2131951788), stepActivity.getString(2131951996), null, 2131231133);
   }

   @Override
   public final void onResponse(retrofit2.Call<CheckCodeResponse> callObj, retrofit2.Response<CheckCodeResponse> responseObj) {
      stepActivity.progressDialog.dismiss();
      // Both a 2xx status and an operation equal to "success" are required; a 2xx reply with any
      // other operation falls to the error dialog.
      if (responseObj.isSuccessful() && responseObj.body().getOperation().equals("success")) {
         AppPrefs.saveToken(stepActivity, responseObj.body().getToken());
         AppPrefs.putStringPref(stepActivity, "mobile", stepActivity.phone);
         // With pendingFlag set, the flow stays in the wizard at page index 2 and returns before
         // RegisterCompleted is written.
         if (stepActivity.pendingFlag) {
            stepActivity.mPager.setCurrentItem(2);
            return;
         }
         AppPrefs.saveToken(stepActivity.getApplicationContext(), responseObj.body().getToken());

         AppPrefs.putBooleanPref(stepActivity.getApplicationContext(), "RegisterCompleted",true);

         ProfileStepActivity.openNextScreen(stepActivity);
      } else {
         AppUiUtils.showImageDialog(stepActivity, stepActivity.getString(2131951714), stepActivity.getString(2131951788), "\u06a9\u062f \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a!", null, 2131231127);
      }
   }
}
