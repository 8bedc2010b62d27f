/*
 * Handles the server's reply to a credit change made from ProfileEditActivity. After a successful
 * HTTP check it dismisses the activity's image dialog if one is open. An operation of "success"
 * then stores the new credit and rebinds the screen, and any other value shows an error dialog.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditUpdateCallback(val activity: ProfileEditActivity, val credit: Int) :
    Callback<StatusResponse?> {

    override fun onFailure(p: Call<StatusResponse?>, t: Throwable) {

    }

    override fun onResponse(p: Call<StatusResponse?>, response: Response<StatusResponse?>) {
        if (!CameraResultHelper.isSuccessfulResponse(p, "call", response, "response")) return
        if (activity.imageDialog != null) activity.imageDialog!!.dismiss()
        val status = response.body()
        if (status?.operation == "success") {
            AppUiUtils.showMessageDialog(activity, "اعتبار کاربر ویرایش شد.", R.drawable.ic_done)
            // A null activity.user means the screen edits the signed-in profile, so the credit
            // goes into the profile held by AppPrefs; otherwise it goes onto the viewed user.
            if (activity.user == null) {
                AppPrefs.getProfile(activity).credit = credit
            } else {
                activity.user!!.credit = credit
            }
            // Rebinds from the same object the credit was just written to, so the screen shows the
            // new value.
            activity.bindUser(if (activity.user == null) AppPrefs.getProfile(activity) else activity.user!!)
        } else {
            AppUiUtils.showMessageDialog(activity, "دسترسی ممکن نیست!", R.drawable.ic_error)
        }
    }
}
