/*
 * Handles the server reply to a gift request on the main screen. Both outcomes first clear the
 * activity's gift-loading flag and dismiss its progress dialog. A successful reply with a positive
 * gift raises the stored "gift" config by one, sends it to the server, posts a profile reload over
 * EventBus and records the current time. A reply whose operation is "fail" and that carries an
 * error shows that error in a dialog. Any other successful reply shows the free-gift offer. A
 * non-successful HTTP reply only clears the loading state.
 */
package app.main.listeners

import com.bs.doostino.app.callback.ProfileConfigCallback as ConfigCallback
import app.chat.ui.DispatchRunnable
import app.domaincheck.ClickDispatcher
import app.ui.listener.ErrorReporter
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.GiftResponse
import com.bs.doostino.app.myApplication
import app.network2.ApiClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class GiftResponseCallback(private val activity: MainActivity) : Callback<GiftResponse> {
    override fun onFailure(call: Call<GiftResponse>, t: Throwable) {
        val activity = this.activity
        // Reset on failure as well as in onResponse, so the flag never stays set after the call
        // ends.
        activity.isLoadingGift = false
        activity.progressDialog?.dismiss()
        ErrorReporter.getInstance().report(t)
    }

    override fun onResponse(call: Call<GiftResponse>, response: Response<GiftResponse>) {
        val activity = this.activity
        activity.isLoadingGift = false
        activity.progressDialog?.dismiss()
        if (response.isSuccessful) {
            // body() is asserted non-null, so a successful reply with an empty body throws here.
            if (response.body()!!.gift > 0) {
                val profile = AppPrefs.getProfile(activity)
                val count = profile.getConfigAsInt("gift")
                // The new value is the stored count plus one. For example, a stored 3 is sent as
                // "4" for the gift config.
                val coinCount = count + 1
                val coinCountStr = coinCount.toString()
                ApiClient.getApiCalls(activity).ProfileSetConfig("gift", coinCountStr)
                    .enqueue(ConfigCallback())
                EventBus.getDefault().post(LoadProfileEvent())
                AppPrefs.putLongPref(
                    activity,
                    "lastInterstitialTime",
                    Calendar.getInstance().timeInMillis
                )
                // The whole response is passed to DispatchRunnable with the value 5 and run on the
                // UI thread.
                activity.runOnUiThread(DispatchRunnable(activity, 5, response))
            } else if (response.body()!!.operation == "fail" && response.body()!!.error != null) {
                val title: String = activity.getString(R.string.gift_error_title)
                AppUiUtils.showActionDialog(
                    activity, "متوجه شدم", null, null, title, response.body()!!.error, null, null, null, null, R.drawable.ic_emoji_emotions, null
                ).show()
            } else {
                // The HOUR and COUNT placeholders in the free-gift text are filled from app
                // settings. For example, gift_hour 24 turns HOUR into "24".
                val gift_hour: Int = myApplication.getSettingInt("gift_hour")
                val gift_vip_coin_count: Int = myApplication.getSettingInt("gift_vip_coin_count")
                val free_gift_text: String = activity.getString(R.string.free_gift_text)
                AppUiUtils.showActionDialog(
                    activity,
                    "خرید سکه",
                    "باشه",
                    null,
                    "سکه رایگان \uD83E\uDE99",
                    free_gift_text
                        .replace("HOUR", gift_hour.toString())
                        .replace("COUNT", gift_vip_coin_count.toString()),
                    null,
                    ClickDispatcher(activity, 7),
                    null,
                    null,
                    R.drawable.ic_emoji_emotions,
                    null
                ).show()
            }
        }
    }
}
