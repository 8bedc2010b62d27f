package app.chat.ui

import app.admin.userreport.AdminUserReportFragment
import app.util.MainThread
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication

/**
 * One-argument callback shared by several call sites; [kind] selects what is
 * done with the captured [target].
 */
class MultiActionFunction(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * firstValue is ignored for kind 0. It is an Int position for all other kinds.
     */
    override fun invoke(firstValue: Any?): Any? {
        when (kind) {
            0 -> {
                // Flips "visiblegroup", toggles the visibility of every group chat room
                // and then updates the list on the main thread
                val fragment = target as ChatListFragment
                // The pref is read and then overwritten with its negation. Each group item inverts
                // its own isVisible rather than copying the new pref value.
                val showGroups = AppPrefs.getBooleanPref("visiblegroup")
                AppPrefs.putBooleanPref(myApplication.appContext, "visiblegroup", !showGroups)
                for (item in fragment.mainAdapter.visibleItems) {
                    // Non-room entries, such as headers, are skipped.
                    if (item !is ChatRoom) continue
                    if (item.type == "group") item.isVisible = !item.isVisible
                }

                MainThread.post(ActionRunnable(fragment, 0))
                return Unit
            }
            else -> {
                // Restricts the reported user of the clicked report with the fixed message
                val fragment = target as AdminUserReportFragment
                // i must index adapter.visibleItems, and the item there must be a Report.
                val i = firstValue as Int
                AdminUserReportFragment.restrictReportedUser(
                    i,
                    fragment,
                    fragment.adapter.visibleItems[i] as AdminUserReportResponse.Report,
                    "عکس پروفایل شما نامناسب بود، عکس باید از چهره شما و بصورت واضح باشد"
                )

                return Unit
            }
        }
    }
}
