package com.bs.doostino.app.activity

/**
 * Runs when the splash has shown itself: a registered user is signed in again with the stored
 * number; anyone else goes on with the number they have, or to sign-up without one.
 */
class SplashInitRunnable(private val registered: Boolean, private val activity: SplashActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        if (registered) activity.checkUserExists() else activity.check_deviceId_token()
    }
}
