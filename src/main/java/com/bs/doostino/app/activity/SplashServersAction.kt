package com.bs.doostino.app.activity

import app.api.ApiClient
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener
import app.splash.UCropLauncher

/**
 * "Check again" after the server list could not be fetched: the same request is sent once more,
 * and its answer goes on to next as the first one would have.
 */
class SplashServersAction(
    private val next: (Any?) -> Unit,
    private val activity: SplashActivity
) : DialogButtonListener {

    override fun onButtonClick(event: ActionEvent) {
        ApiClient.service.getJsonServers().enqueue(UCropLauncher(next, activity))
    }
}
