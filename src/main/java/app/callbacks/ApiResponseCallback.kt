package app.callbacks

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to an admin request sent from a fragment (kind 3: re-check the AI errors): the admin is
 * told whether the server took it.
 */
class ApiResponseCallback(
    private val fragment: Fragment,
    private val kind: Int
) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val activity = fragment.activity ?: return
        val done = response.isSuccessful && response.body()?.operation == "success"
        AppUiUtils.showToast(activity, if (done) "انجام شد" else "خطا در انجام درخواست", Toast.LENGTH_SHORT)
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
