package app.ui.binding

import androidx.lifecycle.lifecycleScope
import app.dispatch4.ReportHandler
import app.domaincheck.CheckDomainsContinuation
import app.domaincheck.MultiCallbackHandler
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.SplashInitAction
import kotlinx.coroutines.launch
import responses.SplashCheckResponse
import steps.NextStep

/**
 * The splash step that runs once the server list request has finished (ColorTask kind 2 sends it
 * through UCropLauncher). With a list, every server is checked at once and the first that answers
 * becomes the app's server (ReportHandler kind 0), which goes on with the version check. Without
 * one (the request failed), the start-up goes on with the server already stored. An unknown host
 * first asks the user to retry and doesn't reach here.
 */
class ServerListHandler(private val activity: SplashActivity) : NextStep {
    override fun invoke(value: Any?) {
        // A finished splash has nothing left to load.
        if (activity.isFinishing) return
        val servers = (value as? SplashCheckResponse)?.servers
        if (servers.isNullOrEmpty()) {
            activity.fetchAppSettings()
            return
        }
        val check = CheckDomainsContinuation(servers, MultiCallbackHandler(), ReportHandler(activity, 0), SplashInitAction(activity))
        activity.lifecycleScope.launch { check.checkDomains(this) }
    }
}
