package app.chat.ui

import android.view.View
import app.admin.userreport.AdminUserReportFragment
import app.util.MainThread
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.myApplication
import com.tougee.recorderview.AudioRecordView

/**
 * One-argument callback shared by several call sites; [kind] selects what is
 * done with the captured [target].
 */
class MultiActionFunction(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * firstValue is ignored for kinds 1 and 0. It is a b_2 for kind 2 and an Int position for all
     * other kinds.
     */
    override fun invoke(firstValue: Any?): Any? {
        when (kind) {
            1 -> {
                // Animator callback: makes the recorder's view visible again
                val view = target as AudioRecordView
                view.binding.b.visibility = View.VISIBLE

                return Unit
            }
            2 -> {
                // Only this kind returns a value of its own. All others return Unit.
                return androidx.room.w_2.d(target as androidx.room.w_2, firstValue as androidx.room.b_2)
            }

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

                MainThread.post(ChatListUpdateAction(fragment, 0))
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
