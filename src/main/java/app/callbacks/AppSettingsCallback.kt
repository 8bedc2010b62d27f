package app.callbacks

import app.domaincheck.CameraResultHelper
import app.domaincheck.showToast
import app.network2.ApiClient
import com.bs.doostino.app.AppSettingCallback
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * activity must be an AdminSettingActivity for onResponse.
 */
class AppSettingsCallback(val activity: Any) : Callback<Any?> {
    /**
     * Failures are ignored, so no toast is shown.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response"))
        {
            myApplication()
            // After a successful save, app settings are requested again before the toast.
            ApiClient.getApiCalls(myApplication.appContext).AppSettings().enqueue(AppSettingCallback())
            showToast(activity as AdminSettingActivity, "ذخیره شد.")
        }
    }
}
