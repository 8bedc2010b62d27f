/*
 * Handles the profile fetch made during ProfileStepActivity's wizard. If the reply is a 2xx with a
 * body and the user's profile is incomplete, the user id is stored on the activity and the pager
 * moves to page 2. Otherwise the activity's token is saved, the RegisterCompleted and UserKey
 * prefs are written, and openNextScreen leaves the wizard. A failure is only recorded in
 * Crashlytics, and a non-2xx reply or empty body changes nothing.
 */
package com.bs.doostino.app.activity.profile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.model.ProfileResponse;
import com.bs.doostino.app.model.Users;

public final class ProfileFetchCallback implements retrofit2.Callback<ProfileResponse> {
   public final ProfileStepActivity stepActivity;

   public ProfileFetchCallback(ProfileStepActivity activity) {
      stepActivity = activity;
   }

   @Override
   public final void onFailure(retrofit2.Call<ProfileResponse> callObj, Throwable th) {
      FirebaseCrashlytics.getInstance().recordException(th);
   }

   @Override
   public final void onResponse(retrofit2.Call<ProfileResponse> callObj, retrofit2.Response<ProfileResponse> responseObj) {
      if (responseObj.isSuccessful() && responseObj.body() != null) {
         Users.User user = responseObj.body().getUser();
         if (user.getIncompleteProfile()) {
            stepActivity.userId = user.getId();
            stepActivity.mPager.setCurrentItem(2);
            return;
         }

         // The token saved is the one already held in stepActivity.token, not a value taken from
         // this response.
         AppPrefs.saveToken(stepActivity, stepActivity.token);
         AppPrefs.putBooleanPref(stepActivity, "RegisterCompleted",true);
         AppPrefs.putStringPref(stepActivity, "UserKey",stepActivity.getString(2131951665));

         ProfileStepActivity.openNextScreen(stepActivity);
      }
   }
}
