/*
 * Stores the result of a successful app-settings reply on myApplication, then posts SettingLoaded
 * on the default EventBus.
 */
package com.bs.doostino.app

import com.bs.doostino.app.event.SettingLoaded
import com.bs.doostino.app.model.AppSettingResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppSettingCallback : Callback<AppSettingResponse> {
    override fun onFailure(call: Call<AppSettingResponse?>, t: Throwable) {

    }

    override fun onResponse(
        call: Call<AppSettingResponse?>,
        response: Response<AppSettingResponse?>
    ) {
        // Non-2xx replies and null bodies change nothing and post no event.
        if (response.isSuccessful && response.body() != null) {
            myApplication.settings =
                response.body()!!.result
            // Posted after the assignment, so subscribers read the new settings.
            EventBus.getDefault().post(SettingLoaded())
        }
    }
}
