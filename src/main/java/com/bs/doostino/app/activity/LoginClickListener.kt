/*
 * On click, checks the email and password fields and marks each empty one with an "Empty!" error.
 * Only when both are filled is the pair compared with one fixed pair. A match stores an androidId
 * preference and starts the splash activity's social login, and any other pair shows an alert
 * dialog.
 */
package com.bs.doostino.app.activity

import android.view.View
import android.widget.EditText
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import java.util.Locale

class LoginClickListener(
    private val emailInput: EditText,
    private val passwordInput: EditText,
    private val activity: SplashActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        emailInput.error = null
        passwordInput.error = null
        val emailEmpty = emailInput.text.toString().isEmpty()
        if (emailEmpty) {
            emailInput.error = "Empty!"
        }
        val passwordEmpty = passwordInput.text.toString().isEmpty()
        if (passwordEmpty) {
            passwordInput.error = "Empty!"
        }
        // Both fields are checked before returning, so both errors show at once.
        if (emailEmpty || passwordEmpty) return
        // The email match ignores case by lowercasing with the default locale, while the password
        // must match exactly as typed.
        val email = emailInput.text.toString().lowercase(Locale.getDefault())
        val password = passwordInput.text.toString()
        if (email == "tester@example.com" && password == "PASSWORD_PLACEHOLDER") {
            AppPrefs.putStringPref(activity, "androidId", "ANDROID_ID_PLACEHOLDER")
            activity.socialLogin()
        } else
            AppUiUtils.showMessageDialog(
                activity,
                "Email or Password not valid!",
                R.drawable.alert
            )
    }
}
