package com.bs.doostino.app.activity

import app.dispatch4.ColorTask

/**
 * What the domain check does when none of the servers answers: the server list is fetched again.
 */
class SplashInitAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        ColorTask(activity, 2).invoke()
    }
}
