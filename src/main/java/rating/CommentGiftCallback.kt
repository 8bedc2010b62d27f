package rating

import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.GiftResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to claiming the comment gift. It is claimed once: the pending flag is cleared
 * whatever the answer. A positive gift reloads the profile, whose credit now includes it, and
 * says how many coins came; a refusal shows the server's error.
 */
class CommentGiftCallback(val activity: MainActivity) : Callback<GiftResponse> {

    override fun onResponse(call: Call<GiftResponse>, response: Response<GiftResponse>) {
        activity.commentPending = false
        val body = response.body() ?: return
        if (!response.isSuccessful) return
        if (body.gift > 0) {
            EventBus.getDefault().post(LoadProfileEvent())
            AppUiUtils.showImageDialog(
                activity,
                "متوجه شدم",
                "سکه ثبت نظر",
                "${body.gift} سکه بابت ثبت نظر به شما هدیه داده شد.",
                null,
                2131231130
            )
        } else if (body.operation == "fail" && body.error != null) {
            AppUiUtils.showImageDialog(activity, "متوجه شدم", "سکه ثبت نظر", body.error, null, 2131231130)
        }
    }

    override fun onFailure(call: Call<GiftResponse>, t: Throwable) {
        activity.commentPending = false
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
