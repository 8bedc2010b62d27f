/*
 * Runs an optional action only after a StatusResponse passes the helper check and its operation is
 * success; transport failures are only logged.
 */
package app.admin.userreport

import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InvokeOnSuccessCallback(private val onSuccess: (() -> Unit)?) : Callback<StatusResponse> {
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // The body is read with !!, so a passing response must carry one.
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response") &&
            response.body()!!.getOperation() == "success"
        ) {
            onSuccess?.invoke()
        }
    }
}
