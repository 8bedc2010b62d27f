/*
 * Handles the unblock reply. When CameraResultHelper reports success, it marks the profile as not
 * blocked by the user and clicks the call button again. Failures are only logged.
 */
package app.profile

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UnblockCallback(
    private val host: ProfileBottomSheet
) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            // The flag is cleared before performClick, so the call button's handler already sees
            // the unblocked state.
            host.profile!!.isBlockedByMe = false
            host.binding.fabCall.performClick()
        }
    }
}
