/*
 * Decides where the splash screen goes after the profile fetch. A user with no name or with an
 * incomplete profile is sent to ProfileStepActivity and the splash finishes. Otherwise the pending
 * token is saved, RegisterCompleted is set and routeNextScreen picks the next screen. A failure is
 * only logged.
 */
package com.bs.doostino.app.activity

import android.content.Intent
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.profile.ProfileStepActivity
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.Token
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFetchCallback(
    private val activity: SplashActivity,
    private val pendingToken: Token
) : Callback<ProfileResponse?> {
    override fun onFailure(call: Call<ProfileResponse?>?, error: Throwable) {
        ErrorLogger.log(call!!, "call", error,"t",error)
    }
    override fun onResponse(call: Call<ProfileResponse?>?, response: Response<ProfileResponse?>) {
        if (!CameraResultHelper.isSuccessfulResponse(call!!, "call",response,"response")) return
        if (response.body() != null) {
            var user = response.body()!!.user
            if (user.name.isNullOrEmpty() || user.incompleteProfile) {
                val profileIntent =
                    Intent(activity, ProfileStepActivity::class.java)
                profileIntent.putExtra("Profile", user)
                activity.startActivity(profileIntent)
                activity.finish()
            } else {
                // The token is saved only for a complete profile, so a user sent to the profile
                // steps gets no token saved by this call.
                AppPrefs.saveToken(activity.applicationContext, pendingToken)
                AppPrefs.putBooleanPref(activity.applicationContext, "RegisterCompleted", true)
                activity.routeNextScreen()
            }
        }
    }
}
