/*
 * Handles a status reply during ProfileStepActivity's wizard. Both paths dismiss the progress
 * dialog; a failure also records the exception and shows an error dialog built from string
 * resources. A 2xx reply advances the pager one page, sets RegisterCompleted and calls
 * openNextScreen. A non-2xx reply only closes the dialog, leaving the user on the same page.
 */
package com.bs.doostino.app.activity.profile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.model.StatusResponse;

public final class StepStatusCallback implements retrofit2.Callback<StatusResponse> {
   public final ProfileStepActivity stepActivity;

   public StepStatusCallback(ProfileStepActivity activity) {
      stepActivity = activity;
   }

   @Override
   public final void onFailure(retrofit2.Call<StatusResponse> callObj, Throwable th){
      FirebaseCrashlytics.getInstance().recordException(th);
      stepActivity.progressDialog.dismiss();
      AppUiUtils.showImageDialog(stepActivity, stepActivity.getString(2131951714), stepActivity.getString(2131951788), stepActivity.getString(2131951996), null, 2131231133);
   }

   @Override
   public final void onResponse(retrofit2.Call<StatusResponse> callObj, retrofit2.Response<StatusResponse> responseObj) {
      stepActivity.progressDialog.dismiss();
      if (responseObj.isSuccessful()) {
         // The pager advances relative to the current page, for example from index 2 to 3, just
         // before openNextScreen runs.
         stepActivity.mPager.setCurrentItem(stepActivity.mPager.getCurrentItem() + 1);
         AppPrefs.putBooleanPref(stepActivity, "RegisterCompleted",true);
         ProfileStepActivity.openNextScreen(stepActivity);
      }
   }
}
