/*
 * Reacts to an account-deletion request. A failed HTTP check, or an operation other than
 * "success", shows an error dialog with the body's error text, if there is any. On success the
 * activity closes when it is showing another user. Otherwise it shows a confirmation dialog whose
 * action is an ActionDispatcher built with the activity and 4.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import app.chat.ui.ActionDispatcher
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountCallback(val activity: ProfileEditActivity) : Callback<StatusResponse?> {
    override fun onFailure(call: Call<StatusResponse?>, t: Throwable) {
        // Network failures are only logged and no dialog is shown.
        ErrorLogger.logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        // A null body makes operation compare as null, so it takes the error branch too.
        if (!CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") || response.body()?.operation != "success") {
            AppUiUtils.showImageDialog(
                activity,
                activity.getString(R.string.error_not_specified_message),
                "حذف حساب",
                response.body()?.error,
                null,
                R.drawable.ic_x
            ).show()
            return
        }
        if (activity.user != null) {
            activity.finish()
        } else {
            AppUiUtils.showImageDialog(
                activity,
                activity.getString(R.string.account_deleted_message),
                activity.getString(R.string.delete_account_title),
                activity.getString(R.string.success_message),
                ActionDispatcher(activity,4),
                R.drawable.ic_done
            ).show()
        }
    }
}
