/*
 * Handles an editor action on the splash screen: action id 13 with fingerprint enabled opens
 * PasscodeActivity for a fingerprint login, and any other case finishes the activity.
 */
package com.bs.doostino.app.activity

import android.content.Intent

class EditorActionHandler(
    private val fingerprintEnabled: Boolean,
    private val activity: SplashActivity
) : (Int, CharSequence) -> Unit {
    override fun invoke(actionId: Int, text: CharSequence) {
        if (actionId == 13 && fingerprintEnabled) {
            val intent = Intent(activity, PasscodeActivity::class.java)
            intent.putExtra("fingerprint", true)
            intent.putExtra("login", true)
            activity.resultLauncher.launch(intent)
        } else activity.finish()
    }
}
