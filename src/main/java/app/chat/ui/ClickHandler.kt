/*
 * Adapts dialog button clicks, swipe item actions and pull-to-refresh to one of several screens,
 * picked by the target object and the type code given at construction. Each callback casts target
 * to the screen it expects, so target and type must be paired to match or the cast throws
 * ClassCastException. Button type 0 opens the profile screen from the chat list, and other types
 * ask the server to delete admin reports. Swipe type 1 deletes a chat room, and other types delete
 * a user report.
 */
package app.chat.ui

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.admin.userreport.AdminReportFragment
import app.admin.userreport.AdminUserReportFragment
import app.admin.userreport.ReportPositionCallback
import app.adminchat.RoomDeleteCallback
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import app.network2.ApiClient
import app.ui3.SwipeCallback
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.ChatRoom

class ClickHandler(
    val target: Any,
    val type: Int
) : DialogButtonListener, SwipeCallback.OnItemActionListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onButtonClick(actionEvent: ActionEvent?) {
        when (type) {
            0 -> {
                val fragment = target as ChatListFragment
                fragment.startActivity(
                    Intent(fragment.requireActivity(), ProfileActivity::class.java)
                )
            }
            else -> {
                val fragment = target as AdminReportFragment
                ApiClient.getApiCalls(fragment.requireContext())
                    .adminReportDelete()
                    .enqueue(DispatchCallback(fragment, 2))
            }
        }
    }

    override fun onRefresh() {
        val activity = target as AdminAvatarsActivity
        // Resetting to page 1 before loading makes the refresh start from the first page, whatever
        // type is.
        activity.page = 1
        activity.loadAvatars()
    }

    override fun onItemAction(position: Int) {
        when (type) {
            1 -> {
                val activity = target as AdminUserChatActivity
                // position indexes the adapter's visible list, so it must still point at the
                // swiped row when this runs.
                val roomId = (activity.adapter.visibleItems[position] as ChatRoom).get_id()
                ApiClient.getApiCalls(activity)
                    .DeleteChatRoom(roomId)
                    .enqueue(RoomDeleteCallback(activity, position))
            }
            else -> {
                val fragment = target as AdminUserReportFragment
                fragment.deleteReport(
                    fragment.adapter.visibleItems[position] as AdminUserReportResponse.Report,
                    ReportPositionCallback(fragment, position)
                )
            }
        }
    }
}
