package app.ui.binding

import com.bs.doostino.app.activity.SplashActivity

/**
 * The splash step that runs once the server list request has finished (ColorTask kind 2 sends it
 * through UCropLauncher): the app settings come next, and their callback goes on to the time zone
 * and VPN checks. A failed lookup of the list reaches here too, except an unknown host, which
 * first asks the user to retry.
 */
class ServerListHandler(private val activity: SplashActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A finished splash has nothing left to load.
        if (activity.isFinishing) return
        activity.fetchAppSettings()
    }
}
