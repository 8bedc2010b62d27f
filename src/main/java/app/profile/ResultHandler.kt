/*
 * Acts as one Retrofit callback and one dialog-button listener for three screens, with each path
 * casting target to its own type. Kind 0 confirms a sent report on a ProfileBottomSheet. Any other
 * kind treats the reply as a registration gift for MainActivity. Button clicks always finish
 * target as a ChatActivity, whatever the kind.
 */
package app.profile

import app.admin.actions.reportError
import app.click.ErrorLogger
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.model.GiftResponse
import com.bs.doostino.app.model.StatusResponse
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single handler for several callbacks. kind picks the Retrofit branch. d casts target to
 * ChatActivity, so target must match the path used.
 */
class ResultHandler(val target: Any, val kind: Int) : Callback<Any>, app.dialog.DialogButtonListener {
    override fun onResponse(call: Call<Any>?, response: Response<Any>) {
        when (kind) {
            0 -> {
                // For kind 0, target must be a ProfileBottomSheet, or this cast throws.
                val frag: ProfileBottomSheet = target as ProfileBottomSheet
                if (response.isSuccessful) {
                    // A successful reply with an empty body throws here, because null cannot be
                    // cast to StatusResponse.
                    val sr = response.body() as StatusResponse
                    // Only an operation of "success" shows the confirmation dialog; any other
                    // value does nothing.
                    if (sr.operation == "success") {
                        AppUiUtils.showImageDialog(
                            frag.hostContext,
                            frag.hostContext!!.getString(2131951714),
                            frag.hostContext!!.getString(2131952165),
                            "گزارش شما ارسال شد و بعدا توسط پشتیبانی بررسی خواهد شد.\n",
                            null,
                            2131231130
                        ).show()
                    }
                }
            }
            else -> {
                // register gift logic
                val ctx = target as MainActivity
                // The register flag is saved before the status check, so it is set even when the
                // request returns an HTTP error.
                AppPrefs.putBooleanPref(ctx, "register", true)
                if (response.isSuccessful) {
                    val g = response.body() as GiftResponse
                    // For example, a gift of 50 posts LoadProfileEvent and builds a dialog whose
                    // text begins with 50. A gift of 0 or less does neither.
                    if (g.gift > 0) {
                        EventBus.getDefault().post(LoadProfileEvent())
                        AppUiUtils.showImageDialog(
                            ctx,
                            "متوجه شدم",
                            "سکه عضویت",
                            (response.body() as GiftResponse?)?.gift.toString() + " سکه بابت عضویت به شما هدیه داده شد.",
                            null,
                            2131231130
                        )
                    }
                }
            }
        }
    }

    /**
     * Transport failures go to reportError for kind 0 and to ErrorLogger for every other kind.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> reportError(t, t)
            else -> ErrorLogger.logFailure(call, "call", t, "t", t)
        }
    }

    /**
     * Ignores both the event and kind; target must be a ChatActivity, or the cast throws.
     */
    override fun onButtonClick(event: app.dialog.ActionEvent?) {
        (target as ChatActivity).finish()
    }
}
