package com.bs.doostino.app.activity

import android.content.Intent
import android.widget.Toast

/**
 * The fingerprint prompt ended without success: with a passcode set, the passcode screen takes
 * over; without one the user can't be let in, so the app closes after saying why.
 */
class ActionEventHandler(private val hasPasscode: Boolean, private val activity: SplashActivity) : (Int, CharSequence) -> Unit {
    override fun invoke(code: Int, message: CharSequence) = onError(code, message)

    fun onError(code: Int, message: CharSequence) {
        if (hasPasscode) {
            activity.startActivity(Intent(activity, PasscodeActivity::class.java).putExtra("login", true))
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        activity.finish()
    }
}
