/*
 * Turns a tapped position into the item at that index of the owner's adapter.visibleItems and acts
 * on it. For chat rooms it builds and starts a ChatActivity intent; for reports it hands the
 * report to AdminUserReportFragment.restrictReportedUser. The position must be valid for
 * visibleItems when the tap happens, or the lookup throws.
 */
package app.adminchat

import android.content.Intent
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users
import app.admin.userreport.AdminUserReportFragment

/**
 * kind 0 opens the chat for a room in AdminUserChatActivity, and kind 1 restricts the reported
 * user in AdminUserReportFragment. Any other kind does nothing. target must match the kind.
 */
class ItemClickHandler(
        private val target: Any,
        private val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val activity = target as AdminUserChatActivity
                val position = p1 as Int
                val room = activity.adapter.visibleItems[position] as ChatRoom
                val intent = Intent(activity, ChatActivity::class.java)
                // Only rooms of type "private" get a "Profile" extra, built from the first member,
                // so such a room must have at least one member. Every other room type opens with
                // the room alone.
                if (room.type == "private") {
                    val member = room.members[0] as Member
                    val user = Users.User()
                    user.id = member._id
                    user.name = member.name
                    user.avatar = member.picture
                    user.gender = member.gender
                    // The member's blocked object is reduced to its isStatus flag.
                    user.blocked = member.blocked.isStatus
                    user.online = member.online
                    intent.putExtra("Profile", user)
                }
                // Every room intent carries the room as "Chat", "NoSeen" set to true and the
                // activity's user as "RealUser".
                intent.putExtra("Chat", room)
                intent.putExtra("NoSeen", true)
                intent.putExtra("RealUser", activity.user)
                activity.startActivity(intent)
                return Unit
            }
            1 -> {
                val f = target as AdminUserReportFragment
                val position = p1 as Int
                val report = f.adapter.visibleItems[position] as AdminUserReportResponse.Report
                // A fixed message text is passed along with the position, the fragment and the
                // report.
                AdminUserReportFragment.restrictReportedUser(position, f, report,
                        "\u0627\u0633\u0645 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f\u060c \u0627\u0633\u0645 \u0628\u0627\u06cc\u062f \u0648\u0627\u0642\u0639\u06cc \u0628\u0627\u0634\u0647 \u0628\u062f\u0648\u0646 \u0645\u062e\u0641\u0641 \u0648 \u0635\u0641\u062a \u0648 ...")
                return Unit
            }
        }
        // Kinds other than 0 and 1 fall through to here and return Unit without acting.
        return Unit
    }
}
