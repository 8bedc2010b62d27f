package app.dialog

import com.bs.doostino.app.activity.SplashActivity

/**
 * Button of the splash's server-hint alert (kind 6): once the user has read the hint, the splash
 * goes on with the time-zone check, as it does when there is no hint.
 */
class DialogClickAction(
    private val activity: SplashActivity,
    private val kind: Int
) : DialogButtonListener {

    override fun onButtonClick(dialog: ActionEvent) {
        SplashActivity.checkValidTimeZone(activity)
    }
}
