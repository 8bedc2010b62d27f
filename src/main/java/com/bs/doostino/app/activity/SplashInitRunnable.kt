package com.bs.doostino.app.activity

import app.domaincheck.hide
import app.domaincheck.show

/**
 * Runs a moment after the splash checks have passed. A registered user (a stored token and a
 * completed registration) is checked with the server and routed on; anyone else gets the continue
 * button and the terms text, and goes on with a tap.
 */
class SplashInitRunnable(
    private val registered: Boolean,
    private val activity: SplashActivity
) : Runnable {

    override fun run() {
        // The user may have left the splash during the delay.
        if (activity.isFinishing) return
        if (registered) {
            activity.checkUserExists()
        } else {
            val binding = activity.binding ?: return
            binding.progressBar.hide()
            binding.btnContinue.show()
            binding.txtLaw2.show()
        }
    }
}
