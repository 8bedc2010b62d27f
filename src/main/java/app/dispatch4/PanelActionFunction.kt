/*
 * Advances a paged admin list on invoke: kind 1 loads the next page of chats and kind 2 the next
 * page of reports, each incrementing page first. Any other kind does nothing, and every path
 * returns Unit.
 */
package app.dispatch4

import app.admin.userreport.AdminUserReportFragment
import com.bs.doostino.app.activity.admin.AdminUserChatActivity

class PanelActionFunction(
    val target: Any,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            1 -> {
                with(target as AdminUserChatActivity) {
                    page++
                    loadChats()
                }
            }
            2 -> {
                with(target as AdminUserReportFragment) {
                    page++
                    loadReports()
                }
            }
        }
        return Unit
    }
}
