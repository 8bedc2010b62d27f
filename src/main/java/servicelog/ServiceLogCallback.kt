package servicelog

import android.util.Log
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A diagnostic line sent to the server's log: nothing waits on it, so the answer is dropped and a
 * failure only goes to logcat.
 */
class ServiceLogCallback : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        Log.w("ServiceLog", "Could not send the log line", t)
    }
}
