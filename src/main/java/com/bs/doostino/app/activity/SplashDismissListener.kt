package com.bs.doostino.app.activity

import android.view.View

/**
 * The "no" button of the update dialog: a forced update closes the app, an optional one goes on
 * with the start-up (the settings are fetched next, as when no update is offered).
 */
class SplashDismissListener(
    private val force: Boolean,
    private val activity: SplashActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (force) {
            activity.finishAffinity()
        } else {
            // The dialog is not handed in; its window is the root of the clicked button.
            try {
                activity.windowManager.removeView(v.rootView)
            } catch (e: IllegalArgumentException) {
            }
            activity.fetchAppSettings()
        }
    }
}
