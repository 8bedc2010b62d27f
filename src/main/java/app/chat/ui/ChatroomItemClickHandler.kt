/*
 * Reacts to a click on a list row for two screens, chosen by kind. Kind 0 builds a
 * ProfileBottomSheet for the first member of a deleted chat room. Any other kind calls
 * AdminUserReportFragment.restrictReportedUser with a preset message. Both branches expect
 * position to be an Int index into the owner's adapter.visibleItems. Both also cast owner to the
 * matching fragment type, so a kind paired with the wrong owner throws ClassCastException.
 */
package app.chat.ui

import app.action.Function1
import app.admin.userreport.AdminUserReportFragment
import app.profile.ProfileBottomSheet
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.Users

class ChatroomItemClickHandler(
    val owner: LoadingFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(position: Any?) {
        when (kind) {
            0 -> {
                val p0 = position as Int
                val fragment = owner as DeletedChatroomFragment
                val item = fragment.adapter.visibleItems[p0] as ChatRoom
                // Only the first member is used, and an empty members list throws here.
                val member = item.members[0] as Member
                // Copies id, picture and name into a fresh Users.User, the type ProfileBottomSheet
                // is given.
                val user = Users.User()
                user.id = member._id
                user.avatar = member.picture
                user.name = member.name
                val context = fragment.requireContext()
                // fails early when the fragment's views are not bound
                fragment.binding
                // The sheet is built with the fragment's context, and the instance is not kept.
                ProfileBottomSheet(context, user)
            }
            else -> {
                val p0 = position as Int
                // Passes the index, the fragment, the report at that index and the fixed message
                // text.
                AdminUserReportFragment.restrictReportedUser(
                    p0,
                    owner as AdminUserReportFragment,
                    (owner as AdminUserReportFragment).adapter.visibleItems[p0] as AdminUserReportResponse.Report,
                    "\u0627\u0633\u0645 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f\u060c \u0627\u0633\u0645 \u0628\u0627\u06cc\u062f \u0648\u0627\u0642\u0639\u06cc \u0628\u0627\u0634\u0647 \u0628\u062f\u0648\u0646 \u0645\u062e\u0641\u0641 \u0648 \u0635\u0641\u062a \u0648 ...\n\u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f\u060c \u0639\u06a9\u0633 \u0628\u0627\u06cc\u062f \u0627\u0632 \u0686\u0647\u0631\u0647 \u0634\u0645\u0627 \u0648 \u0628\u0635\u0648\u0631\u062a \u0648\u0627\u0636\u062d \u0628\u0627\u0634\u062f"
                )
            }
        }
    }
}
