/*
 * Handles the asynchronous result of a profile request made for ZenleRenActivity. Failures are
 * passed to ErrorLogger together with the call. On a successful response whose body carries a
 * user, a ProfileBottomSheet is built for that user against the activity.
 */
package zenleren

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity
import com.bs.doostino.app.model.ProfileResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback(@JvmField val activity: ZenleRenActivity) : Callback<ProfileResponse> {
    override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
        ErrorLogger.logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<ProfileResponse>, response: Response<ProfileResponse>) {
        // Both the helper's success check and a non-null body are required, and a body without a
        // user does nothing; the return exits after the sheet is built.
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") && response.body() != null) {
            response.body()?.user?.let { currentUser ->
                // Fails if the activity's binding is not yet initialized
                activity.binding
                ProfileBottomSheet(activity, currentUser)
                return
            }
        }
    }
}
