/*
 * Runs a ten-second countdown that ticks each second, filling the owner's pending dialog progress,
 * then dismisses that dialog and cancels the chess request when it ends.
 */
package app.profile

import android.os.CountDownTimer

class ProfileCountdownTimer(
    private val owner: ProfileBottomSheet
) : CountDownTimer(10000L, 1000L) {

    override fun onTick(p0: Long) {
        val pendingDialog = owner.pendingDialog
        if (pendingDialog != null) {
            // Progress is elapsed milliseconds out of 10000, e.g. 7000 left shows 3000.
            pendingDialog.setProgress(10000, 10000 - p0.toInt())
        }
    }

    override fun onFinish() {
        val pendingDialog = owner.pendingDialog
        if (pendingDialog != null) pendingDialog.dismiss()

        owner.cancelChessRequest()
    }
}
