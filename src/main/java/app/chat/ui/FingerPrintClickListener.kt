package app.chat.ui

import android.view.View
import com.bs.doostino.app.widgets.PasscodeView

/**
 * The fingerprint button of the passcode pad (kind 2): the host leaves the pad to ask for the
 * fingerprint instead, which PinCallback.onCancel reports. Disabled while fingerprint is off.
 */
class FingerPrintClickListener(
    private val view: PasscodeView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!v.isEnabled) return
        view.callback?.onCancel()
    }
}
