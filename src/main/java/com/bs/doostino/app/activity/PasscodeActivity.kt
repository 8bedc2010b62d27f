/*
 * Screen that either sets a new passcode or verifies the stored one, then reports the outcome. The
 * intent extras "clear", "login" and "fingerprint" decide what happens after a correct entry.
 * PasscodeView drives the entry and calls back into onSuccess, onCancel and onError. The screen
 * exits by posting a settings-change event on the EventBus, by returning a result intent, or by
 * opening MainActivity.
 */
package com.bs.doostino.app.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.event.SettingKeyChangeEvent
import com.bs.doostino.app.widgets.PasscodeView
import com.bs.doostino.app.widgets.PinCallback
import com.bs.doostino.app.widgets.PinMode
import org.greenrobot.eventbus.EventBus

class PasscodeActivity : AppCompatActivity(), PinCallback {
    var loginRequested: Boolean = false
    var fingerprintEnabled: Boolean = false
    var clearRequested: Boolean = false
    lateinit var passcodeView: PasscodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode)

        // A missing bundle or extra leaves each flag false.
        clearRequested = intent.extras?.getBoolean("clear") ?: false
        loginRequested = intent.extras?.getBoolean("login") ?: false
        fingerprintEnabled = intent.extras?.getBoolean("fingerprint") ?: false

        passcodeView = findViewById(R.id.passcode_view)
        passcodeView.fingerPrint = fingerprintEnabled
        passcodeView.callback = this
        passcodeView.maxAttempts = 5

        // With a stored passcode the view verifies it; otherwise the user creates a new one.
        if (passcodeView.hasPasscode())
            passcodeView.mode = PinMode.VERIFY
        else
            passcodeView.mode = PinMode.SET
    }

    override fun onSuccess() {
        if (loginRequested) {
            val intent = Intent(this, MainActivity::class.java)
            // The new-task and clear-task flags make MainActivity the root of a fresh task, so
            // back does not return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            startActivity(intent)
            overridePendingTransition(R.anim.ainm, R.anim.none)

            finish()
            return

        } else if (clearRequested) {
            passcodeView.resetPasscode()
            EventBus.getDefault().post(SettingKeyChangeEvent("passcode", false))
        } else {
            EventBus.getDefault().post(SettingKeyChangeEvent("passcode", true))
        }


        finish()
    }

    override fun onCancel() {
        val intent = Intent()
        intent.putExtra("fingerprint", true)
        setResult(RESULT_OK, intent)

        finish()
    }

    override fun onBackPressed() {

        if (passcodeView.hasPasscode()) {
            // With a stored passcode the event carries clearRequested; without one it reports the
            // setting as off.
            EventBus.getDefault().post(SettingKeyChangeEvent("passcode", clearRequested))
        } else {
            EventBus.getDefault().post(SettingKeyChangeEvent("passcode", false))
        }
        super.onBackPressed()
    }

    override fun onError(type: Int) {
        // Only error type 0 is handled. It shows a message and then leaves as if back were
        // pressed, which posts the same event.
        if (type == 0) {
            Toast.makeText(this, "\u062a\u0644\u0627\u0634\u200c\u0647\u0627\u06cc \u0646\u0627\u0645\u0648\u0641\u0642!", Toast.LENGTH_LONG).show()
            onBackPressed();
        }
    }


}
