/*
 * Handles the splash screen's version check. A network failure, or any reply that is not both an
 * HTTP success and operation "success", only runs the optional command. Otherwise the reply is
 * passed to the activity's showResponse. If an update exists, a non-cancelable upgrade dialog is
 * built, and the force flag and version decide its message, its dismiss button and whether the
 * direct download button appears. With no update, the activity goes on to fetchAppSettings. Both
 * fields are stored as Any? and cast back to their real types when used.
 */
package app.update

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.chat.ui.ExpandClickListener
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.MultiClickListener
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.SplashDismissListener
import com.bs.doostino.app.model.VersionCheckResponse
import com.bs.doostino.app.myApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A version-check callback. A wrong type in children or command throws ClassCastException on the
 * casts below.
 */
class UpdateCheckCallback : Callback<VersionCheckResponse?> {
    private val children: Any?
    private val command: Any?

    constructor(activity: SplashActivity, command: (() -> Any?)?) {
        this.children = activity
        this.command = command
    }

    override fun onFailure(call: Call<VersionCheckResponse?>, t: Throwable) {

        // With a null command, a failure leaves the splash screen to whatever else drives it.
        val command = command as (() -> Any?)?
        if (command != null) {
            command.invoke()
        }
    }

    override fun onResponse(
        call: Call<VersionCheckResponse?>,
        response: Response<VersionCheckResponse?>
    ) {

        val activity = children as SplashActivity?

        // handle unsuccessful response
        if (!(response.isSuccessful && response.body()?.operation == "success")) {

            val command = command as (() -> Any?)?
            if (command != null) {
                command.invoke()
            }
            return
        }

        // children is always set from the constructor's non-null activity, so the !! cannot fail
        // here.
        activity!!.showResponse(false, response, call.request())

// has newer version:
        if (response.body()!!.hasUpdate) {
            // force is nullable, and comparing with true treats a missing value as optional.
            val fm: Boolean = response.body()!!.force == true

            // show version
            val version: String = response.body()?.version ?: "0.0"
            val view: View =
                activity.layoutInflater.inflate(R.layout.dialog_version_upgrade, null as ViewGroup?)
            val d =
                AppUiUtils.showCustomViewDialog(activity, view, null, null, null, null)
            if (d.window != null) {
                // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                // background shows.
                d.window!!.setBackgroundDrawable(ColorDrawable(0))
            }

            // set message
            val message: String = (activity.getString(R.string.msg_invitation_upgrade) + " "
                    + version + " ") + (if (fm) activity.getString(R.string.msg_upgrade_required) else activity.getString(
                R.string.msg_upgrade_direct_available
            ))
            val messageView: TextView = view.findViewById(R.id.text_message)
            messageView.text = message

            val dlButton: Button = view.findViewById(R.id.btn_direct_download)
            val btn: Button = view.findViewById(R.id.btn_bazaar_download)
            btn.text = "آپدیت از مایکت"
            btn.setOnClickListener(ExpandClickListener(activity, 2))

            // direct download link for this version, hidden when not configured
            val directUrlSetting: String = "direct_update_$version"
            // For version "2.5", this reads the setting "direct_update_2.5", and an empty value
            // hides the direct download button.
            val url: String = myApplication.getSettingString(directUrlSetting)
            dlButton.visibility = if (url.length == 0) View.GONE else View.VISIBLE
            dlButton.setOnClickListener(MultiClickListener(url, 0, activity))

            val noButton: Button = view.findViewById(R.id.btn_no)
            // The label depends on fm, and SplashDismissListener gets the same flag, so a forced
            // update dismisses differently from an optional one.
            noButton.text = if (fm) "خروج" else "ادامه"
            noButton.setOnClickListener(SplashDismissListener(fm, activity))

            // A non-cancelable dialog stops back presses and outside taps from skipping the
            // choice.
            d.setCancelable(false)
            d.show()
            // Returning here keeps fetchAppSettings from running while the upgrade dialog is open.
            return
        } else {
            activity.fetchAppSettings()
        }// update not available
    }
}
