/*
 * Delegates a transform to the wrapped activity and serves as the Retrofit callback for saving
 * admin settings. On a successful response it fetches app settings again through
 * AppSettingCallback and shows a saved toast. Failures are ignored.
 */
package app.callbacks

import app.domaincheck.ResponseUtils
import app.domaincheck.showToast
import app.network2.ApiClient
import com.bs.doostino.app.AppSettingCallback
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.myApplication
import functions.Transform
import pending.PendingResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppSettingsCallback(val activity: Any) : AsyncTransform, Callback<Any?> {
    override fun apply(obj: Any?): PendingResult {

        // The activity must implement Transform; its result is wrapped by TaskChains.immediate.
        return TaskChains.immediate((activity as Transform).apply(obj))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        if (ResponseUtils.isSuccessfulResponse(call, "call", response, "response"))
        {
            myApplication()
            ApiClient.getApiCalls(myApplication.appContext).AppSettings().enqueue(AppSettingCallback())
            // Here the activity must be an AdminSettingActivity, a different cast from the one
            // apply uses.
            showToast(activity as AdminSettingActivity, "ذخیره شد.")
        }
    }
}
