/*
 * Handles the reply to a resend-code request for ProfileStepActivity. On a 2xx reply with a body,
 * it takes the fragment for the pager's current page from pagerAdapter and starts its resend
 * countdown with the body's remain value. A failure is only recorded in Crashlytics.
 */
package com.bs.doostino.app.activity.profile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.bs.doostino.app.model.ResendSocialCodeResponse;

import app.ui2.OtpFragment;

public final class ResendCodeCallback implements retrofit2.Callback<ResendSocialCodeResponse> {
   public final ProfileStepActivity stepActivity;

   public ResendCodeCallback(ProfileStepActivity activity) {
      stepActivity = activity;
   }

   @Override
   public final void onFailure(retrofit2.Call<ResendSocialCodeResponse> callObj, Throwable th){
      FirebaseCrashlytics.getInstance().recordException(th);
   }

   @Override
   public final void onResponse(retrofit2.Call<ResendSocialCodeResponse> callObj, retrofit2.Response<ResendSocialCodeResponse> responseObj) {
      if (responseObj.isSuccessful() && responseObj.body() != null) {
         // The cast requires the pager to still show an OtpFragment when the reply arrives; any
         // other fragment type at that page throws ClassCastException.
         OtpFragment f = (OtpFragment) stepActivity.pagerAdapter.getItem(stepActivity.mPager.getCurrentItem());
         f.startResendCountdown(responseObj.body().getRemain());
      }
   }
}
