package com.bs.doostino.app.callback

import app.click.ErrorLogger
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to a profile config value the app keeps on the server for its own bookkeeping, such as
 * how many times the profile was saved: nothing waits on it, a failure is only logged.
 */
class ProfileConfigCallback : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
