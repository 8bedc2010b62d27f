package com.bs.doostino.app.activity

import android.content.Intent
import android.widget.Toast

/**
 * The fingerprint prompt could not let the user in: it was cancelled, its negative button was
 * tapped, or the device cannot authenticate. With a passcode set, the passcode screen takes over
 * the login (the negative button reads "use PIN"); without one the app stays locked and closes.
 */
class ActionEventHandler(
    private val hasPasscode: Boolean,
    private val activity: SplashActivity
) : (Int, CharSequence) -> Unit {

    override fun invoke(code: Int, message: CharSequence) {
        onError(code, message)
    }

    fun onError(code: Int, message: CharSequence) {
        if (hasPasscode) {
            val intent = Intent(activity, PasscodeActivity::class.java)
            intent.putExtra("login", true)
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        activity.finish()
    }
}
