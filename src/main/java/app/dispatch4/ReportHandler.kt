package app.dispatch4

import app.admin.userreport.AdminUserReportFragment
import app.admin.userreport.RemoveReportItemAfterDeleteAction
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.SplashActivity

/**
 * Kind 0 takes the API server the splash found reachable: it becomes the "server" preference,
 * and the start-up goes on with the version check against it. Kind 1 is "allow" on a user
 * report: the report is deleted and its row removed once the server confirms.
 */
open class ReportHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as SplashActivity
                AppPrefs.putStringPref(activity, "server", value as String)
                activity.checkVersion(null)
            }
            else -> {
                val fragment = target as AdminUserReportFragment
                val position = value as Int
                val report = fragment.adapter.visibleItems[position]
                fragment.deleteReport(report, RemoveReportItemAfterDeleteAction(fragment, position))
            }
        }
    }
}
