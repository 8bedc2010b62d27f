package app.dispatch4

import app.admin.userreport.AdminUserReportFragment
import com.adivery.sdk.networks.adivery.e_2
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.tougee.recorderview.SlidePanelView

class PanelActionFunction(
    val target: Any,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                with(target as SlidePanelView) {
                    val location = IntArray(2)
                    binding.e.getLocationOnScreen(location) // on-screen x, y of the view
                    // The result is the view's left edge on screen minus 64dp. Example: x = 300px
                    // at density 2 gives 300 − 128 = 172f. It can be negative.
                    return location[0].toFloat() - DensityUtils.dpToPx(64f, context)
                }
            }
            1 -> {
                with(target as AdminUserChatActivity) {
                    page *= 2
                    loadChats()
                }
            }
            2 -> {
                with(target as AdminUserReportFragment) {
                    // The page is bumped before reloading, so the next page of reports is loaded.
                    page++
                    loadReports()
                }
            }
            else -> return e_2.i(target as e_2)
        }
        return Unit
    }
}
