/*
 * Asks the server for a version update only when the stored UserKey pref differs from the bundled
 * user_key string. It sends the bundled value and gives the reply to a ResponseHandler built with
 * the value 5.
 */
package app.main.listeners

import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.AppPrefs
import app.network2.ApiClient
import app.splash.ResponseHandler

class VersionCheckAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        val key = AppPrefs.getStringPref("UserKey")
        val expected = activity.getString(R.string.user_key)
        // When the stored key equals the bundled one, no request is made.
        if (expected != key) {
            ApiClient.getApiCalls(activity).VersionUpdate(activity.getString(R.string.user_key))
                .enqueue(ResponseHandler(activity, 5) as retrofit2.Callback<com.bs.doostino.app.model.VersionUpdateResponse>)
        }
    }
}
