/*
 * Reports the result of a request to unverify a user with a short toast, using one text when the
 * response check fails and another when it passes. Network failures show nothing.
 */
package com.bs.doostino.app.activity.profile

import android.widget.Toast
import com.bs.doostino.app.AppUiUtils
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyUserResultCallback(val activity: ProfileEditActivity) : Callback<StatusResponse?> {

    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {

    }

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        // Only the HTTP success check decides the message, and the body is never read.
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            AppUiUtils.showToast(activity, "لغو هویت کاربر انجام نشد!", Toast.LENGTH_SHORT)
            return
        }
        AppUiUtils.showToast(activity, "لغو هویت کاربر انجام شد.", Toast.LENGTH_SHORT)
    }

}
